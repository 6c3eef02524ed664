package Alrovo.SphereManager;

import java.awt.Container;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.WindowConstants;

//
//	Allows the user to save their info before closing the program.
//
public class SaveOnQuit {
	SphereManager sm;
	DataManager data;
	Main main;
	
	public SaveOnQuit(SphereManager sm, DataManager data, Main main){
		this.sm = sm;
		this.data = data;
		this.main = main;
		// Modal, so this constructor blocks at setVisible until one of the buttons ends the
		// program or disposes the dialog.
		JDialog saveonquit = new JDialog(this.main.window, this.data.texts.getString("beforeLeaving"), true); // Generates a window.
		// With the close box disabled, the three buttons are the only way out of the dialog.
		saveonquit.setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE); // Prevents the window from being closed in this specific way.
		Container saveonquitpane  = saveonquit.getContentPane(); // Get the content pane of the dialog window
		// No layout manager, so every component is placed by the setBounds calls below.
		saveonquitpane.setLayout(null);
		JLabel text = new JLabel(this.data.texts.getString("msg5")); // The question to be asked.
		JButton yes = new JButton(this.data.texts.getString("Yes")); // Yes button => Saves files and exits.
		JButton no = new JButton(this.data.texts.getString("No")); // No button => Exits without saving
		JButton cancel = new JButton(this.data.texts.getString("Cancel")); // Cancel button => Cancels the quit operation
		saveonquitpane.add(text);
		saveonquitpane.add(yes);
		saveonquitpane.add(no);
		saveonquitpane.add(cancel);
		yes.addActionListener(new ActionListener(){ // Action taken by the yes button
			public void actionPerformed(ActionEvent e){
				try{
					// Only files currently opened are saved, so a quit with nothing loaded writes
					// nothing.
					if(SaveOnQuit.this.data.accountFileOpened){
						SaveOnQuit.this.sm.afm.saveAccountFile(); // Save the account file
					}
					if(SaveOnQuit.this.data.charFileOpened){
						SaveOnQuit.this.sm.cfm.saveCharFile(); // Save the character file
					}
						
				}catch(Exception ex){
					// A file that could not be written is reported, and the program stays open so
					// that nothing unsaved is lost.
					saveonquit.dispose();
					SaveOnQuit.this.data.mustSaveOnQuit = true;
					JOptionPane.showMessageDialog(SaveOnQuit.this.main.window, SaveOnQuit.this.data.texts.getString("error16"));
					return;
				}
				SaveOnQuit.this.data.running = false;
				System.exit(-1); // Exit the program
			}
		});
		no.addActionListener(new ActionListener(){ // Action taken by the no button
			public void actionPerformed(ActionEvent e){
				SaveOnQuit.this.data.running = false;
				System.exit(-1); // Exit the program
			}
		});
		cancel.addActionListener(new ActionListener(){ // Action taken by the cancel button
			public void actionPerformed(ActionEvent e){
				saveonquit.dispose(); // Close the window
				// Cancel keeps the program running and leaves the flag set, so the next quit asks
				// again.
				SaveOnQuit.this.data.mustSaveOnQuit = true; // Display this window again.
			}
		});
		text.setBounds(75, 10, 275, 20); // Set the position and size of the components
		yes.setBounds(55, 50, 90, 25); // Set the position and size of the components
		no.setBounds(155, 50, 90, 25); // Set the position and size of the components
		cancel.setBounds(255, 50, 90, 25); // Set the position and size of the components
		saveonquit.pack(); // Size the window
		saveonquit.setResizable(false); // Set the window as no resizable
		// Centres the fixed 400x105 size, e.g. a 1024x768 screen gives (312, 331).
		saveonquit.setLocation((this.data.screenWidth-400)/2, (this.data.screenHeight-105)/2);
		// Set after pack because a null layout gives pack no useful preferred size; 400 wide fits
		// the buttons spanning 55 to 345.
		saveonquit.setSize(400, 105); // Set the window size
		saveonquit.setVisible(true); // Display the window
	}
}
