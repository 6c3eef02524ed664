/*
 * Builds the configuration internal frame, with General, Paths and Language tabs and an Apply
 * button, or only selects the existing one when a frame under the ConfigurationOptions title is
 * already listed. Each widget starts from the matching dataManager field, and the Browse buttons
 * write a chosen file straight back into dataManager and into their text field. Apply hands over
 * to sphereManager.im, calling prepareValues and then saveConfig, and then disposes the frame. On
 * first build the frame adds itself to the main desktop pane, registers in windowNames and
 * internalFrames, and has Main rebuild the Window menu.
 */
package Alrovo.SphereManager;

import java.awt.Container;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyVetoException;

import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;

public class Options extends CustomIF {
	
	SphereManager sphereManager;
	DataManager dataManager;
	Main main;
	Container optionsPane;
	JButton apply;
	JButton accubrowse;
	JButton charbrowse;
	JCheckBox accuload;
	JCheckBox charload;
	JCheckBox shouldSaveOnQuit;
	JCheckBox addload;
	JCheckBox charactersInstance;
	JCheckBox detailsInstance;
	JCheckBox resultsInstance;
	JTextField accufield;
	JTextField charfield;
	JList currentLanguage;
	JFileChooser accujfc;
	JFileChooser charjfc;

	/**
	 * The title goes to CustomIF, but setup checks and registers under the localized
	 * ConfigurationOptions text whatever title is passed; setup runs last so the fields it reads
	 * are already set.
	 */
	public Options(String title, boolean resizable, boolean closable, boolean maximizable, boolean iconifiable, Main main, DataManager dataManager, SphereManager sphereManager) {
		super(title, resizable, closable, maximizable, iconifiable, sphereManager);
		this.sphereManager = sphereManager;
		this.dataManager = dataManager;
		this.main = main;
		setup();
	}
	
	public void setup() {
		// The name list is the one-instance guard: a second Options object only selects the
		// registered frame and is never added to the pane.
		if (!dataManager.windowNames.contains(dataManager.texts.getString("ConfigurationOptions"))) {
			this.setBackground(dataManager.purple);
			main.mainPane.add(this);
			
			
			optionsPane = this.getContentPane();
			optionsPane.setBackground(dataManager.purple);
			optionsPane.setLayout(new BoxLayout(optionsPane,BoxLayout.Y_AXIS));
			
			// Registering before generateMenu means the rebuilt Window menu already lists this
			// frame with its shortcut.
			dataManager.windowNames.add(dataManager.texts.getString("ConfigurationOptions"));
			dataManager.internalFrames.put(dataManager.texts.getString("ConfigurationOptions"),this);
			main.generateMenu();
			
			
			
			// Tabbed panes will be put here with their settings etc.
			JTabbedPane jtp = new JTabbedPane();
			
			
			// Apply Button
			
			apply = new JButton(dataManager.texts.getString("Apply"));
			apply.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent ae) {
					// prepareValues runs before saveConfig, and the frame is disposed only after
					// both return; if either throws, the frame stays open.
					sphereManager.im.prepareValues();
					sphereManager.im.saveConfig();
					dispose();
				}
			});
			
			
			
			
			// In the vertical box layout the tabs sit above the Apply button.
			optionsPane.add(jtp);
			optionsPane.add(apply);
			
			// will need 3 panels (General, Paths, Language)
			// General
			JPanel pane1 = new JPanel();
			pane1.setLayout(new BoxLayout(pane1, BoxLayout.Y_AXIS));
			jtp.addTab(dataManager.texts.getString("General"), pane1);
			
			accuload = new JCheckBox(dataManager.texts.getString("msg1"));
			// Each checkbox starts checked only when its dataManager flag is true; nothing in this
			// file writes the boxes back to those flags.
			if (dataManager.accuautoload)
				accuload.setSelected(true);
			pane1.add(accuload);
			
			charload = new JCheckBox(dataManager.texts.getString("msg2"));
			if (dataManager.charautoload)
				charload.setSelected(true);
			pane1.add(charload);
			
			shouldSaveOnQuit = new JCheckBox(dataManager.texts.getString("msg3"));
			if (dataManager.iniSaveOnQuit)
				shouldSaveOnQuit.setSelected(true);
			pane1.add(shouldSaveOnQuit);
			
			addload = new JCheckBox(dataManager.texts.getString("msg4"));
			if (dataManager.addOnLoad)
				addload.setSelected(true);
			pane1.add(addload);
			
			// Paths
			JPanel pane2 = new JPanel();
			jtp.addTab(dataManager.texts.getString("Paths"), pane2);
			// Six rows of three cells each: label, path field, Browse button.
			pane2.setLayout(new GridLayout(6,3,5,5));
			
			// First Row
			JLabel acculabel = new JLabel(dataManager.texts.getString("Sphereaccu.scp"));
			accufield = new JTextField(20);
			accubrowse = new JButton(dataManager.texts.getString("Browse"));
			// A null path leaves the field empty.
			if (dataManager.sphereaccuscp != null)
				accufield.setText(dataManager.sphereaccuscp.toString());
			accubrowse.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent ae) {
					// The chooser opens at the current sphereaccuscp; approving replaces that path
					// and mirrors it in accufield, while cancelling changes neither.
					accujfc = new JFileChooser(dataManager.sphereaccuscp);
					accujfc.setDialogTitle(dataManager.texts.getString("msg16"));
					accujfc.setMultiSelectionEnabled(false);
					accujfc.addActionListener(new ActionListener() {
						public void actionPerformed(ActionEvent ae) {
							if (ae.getActionCommand().equals(JFileChooser.APPROVE_SELECTION)) {
								dataManager.sphereaccuscp = accujfc.getSelectedFile();
								accufield.setText(dataManager.sphereaccuscp.toString());
							}
							
						}
					});
					accujfc.showOpenDialog(main.window);
				}
			});
			pane2.add(acculabel);
			pane2.add(accufield);
			pane2.add(accubrowse);
			
			JLabel charlabel = new JLabel(dataManager.texts.getString("SphereChar.scp"));
			charfield = new JTextField(20);
			charbrowse = new JButton(dataManager.texts.getString("Browse"));
			if (dataManager.spherecharscp != null)
				charfield.setText(dataManager.spherecharscp.toString());
			charbrowse.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent ae) {
					// Same flow for spherecharscp and charfield.
					charjfc = new JFileChooser(dataManager.spherecharscp);
					charjfc.setDialogTitle(dataManager.texts.getString("msg17"));
					charjfc.setMultiSelectionEnabled(false);
					charjfc.addActionListener(new ActionListener() {
						public void actionPerformed(ActionEvent ae) {
							if (ae.getActionCommand().equals(JFileChooser.APPROVE_SELECTION)) {
								dataManager.spherecharscp = charjfc.getSelectedFile();
								charfield.setText(dataManager.spherecharscp.toString());
							}
							
						}
					});
					charjfc.showOpenDialog(main.window);
				}
			});
			pane2.add(charlabel);
			pane2.add(charfield);
			pane2.add(charbrowse);
			
			// Remaining four empty rows
			for (int i = 0;i < 4;i++) {
				// The two used rows fill 6 of the 18 cells; these four rows of empty labels fill
				// the remaining 12.
				pane2.add(new JLabel(""));
				pane2.add(new JLabel(""));
				pane2.add(new JLabel(""));
			}
			
			// Language
			JPanel pane3 = new JPanel();
			jtp.addTab(dataManager.texts.getString("Language"), pane3);
			pane3.setLayout(new GridLayout(1,1,0,0));
			
			
			currentLanguage = new JList(dataManager.languages);
			
			// Passing true also scrolls the list to selectedLanguage; a value not in languages
			// leaves nothing selected.
			currentLanguage.setSelectedValue(dataManager.selectedLanguage,true);
			
			currentLanguage.setToolTipText(dataManager.texts.getString("Tooltip9"));
			
			pane3.add(currentLanguage);
			
			
			this.pack();
			// pack sizes the frame to its tabs first; it is then placed a quarter of the screen
			// width from the left and halfway down.
			this.setLocation(dataManager.screenWidth/4, dataManager.screenHeight/2);
			this.setVisible(true);
			
			
		} else {//it is already started
			// setSelected can be vetoed; a veto only prints a stack trace and leaves the existing
			// frame as it was.
			try {
				((CustomIF)dataManager.internalFrames.get(dataManager.texts.getString("ConfigurationOptions"))).setSelected(true);
			} catch (PropertyVetoException pve) {pve.printStackTrace();}
		}
			
			
	}
	
}
