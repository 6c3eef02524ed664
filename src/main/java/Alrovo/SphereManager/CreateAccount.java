/*
 * Form for adding an account with a name, password and privilege level, shown once as an internal
 * frame registered under its localized title. The create button writes the account through
 * DataManager, refreshes the account list and closes the form. Enter in the name and password
 * fields moves focus down the form.
 */
package Alrovo.SphereManager;

import java.awt.Container;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyVetoException;

import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**CreateAccount
 * Window to create a new account.
 */
public class CreateAccount extends CustomIF {
	SphereManager sm;
	DataManager data;
	Main main;
	Container createPane;
	JTextField newName;
	JTextField newPassword;
	JComboBox newPLevel;
	JButton createButton;
	
	public CreateAccount(String title, boolean resizable, boolean closable, boolean maximizable, boolean iconifiable, Main main, DataManager data,SphereManager sm) {
		super(title, resizable, closable, maximizable, iconifiable, sm);
		this.sm = sm;
		this.data = data;
		this.main = main;
		setup();
	}
	
	/** void setup()
	 * 
	 * Initializes the window.
	 */
	public void setup() {
		// If the form is already open, the else branch only reselects it.
		if (!data.windowNames.contains(data.texts.getString("CreateNewAccount"))) {
			setBackground(data.purple);
			main.mainPane.add(this);
			createPane = getContentPane();
			createPane.setBackground(data.purple);
			createPane.setLayout(new BoxLayout(createPane, BoxLayout.Y_AXIS));
			
			data.windowNames.add(data.texts.getString("CreateNewAccount"));
			data.internalFrames.put(data.texts.getString("CreateNewAccount"), this);
			main.generateMenu();
			
			JPanel firstPane = new JPanel();
			JPanel firstPaneB = new JPanel();
			firstPane.setBackground(data.purple);
			firstPaneB.setBackground(data.purple);
			createPane.add(firstPane);
			// A 3-by-2 grid fills row by row, so the adds below must alternate label and field to
			// pair them.
			firstPane.setLayout(new GridLayout(3, 2, 5, 5));
			createPane.add(firstPaneB);
			
			//First Panel
			
			newName = new JTextField(20);
			newPassword = new JTextField(20);
			newPLevel = new JComboBox(sm.accountProperties.plevelslist);
			createButton = new JButton(data.texts.getString("CreateAccount"));
			JLabel namelabel = new JLabel(data.texts.getString("AccountName2p"));
			JLabel passlabel = new JLabel(data.texts.getString("AccountPassword2p"));
			JLabel pLevellabel = new JLabel(data.texts.getString("AccountPLevel2p"));
			newName.setToolTipText(data.texts.getString("Tooltip2"));
			newPassword.setToolTipText(data.texts.getString("Tooltip3"));
			newPLevel.setToolTipText(data.texts.getString("Tooltip4"));
			createButton.setToolTipText(data.texts.getString("Tooltip5"));
			
			firstPane.add(namelabel);
			firstPane.add(newName);
			firstPane.add(passlabel);
			firstPane.add(newPassword);
			firstPane.add(pLevellabel);
			firstPane.add(newPLevel);
			
			firstPaneB.add(createButton);
			
			// Enter in the name field jumps to the password and selects its text so it can be
			// typed over.
			newName.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					newPassword.requestFocus();
					newPassword.selectAll();
				}
			});
			
			newPassword.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					newPLevel.requestFocus();
				}
			});
			
			createButton.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					// All three values must be non-empty; otherwise nothing is written and error4
					// is shown.
					if (!newName.getText().equals("") && !newPassword.getText().equals("") && !((String)newPLevel.getSelectedItem()).equals("")) {
						// The account must exist first, because the two setters below look it up
						// by name through getAccountID.
						data.createAccount(newName.getText());
						//set parameters
						data.setAccountParameter(newName.getText(), "PASSWORD", newPassword.getText());
						// setPLevel translates the shown level: Counselor is stored as Counsel,
						// and Player removes PLEVEL entirely.
						data.setPLevel(newName.getText(), (String)newPLevel.getSelectedItem());
						// Sets the list data again and keeps the previous selection if that index
						// still exists.
						data.updateList();
						// Closing fires CustomIF's close listener, which unregisters the form so
						// it can be opened again.
						dispose();
					} else {
						//Complete all fields
						JOptionPane.showMessageDialog(main.window, data.texts.getString("error4"));
					}
				}
			});
			pack();
			// Top edge, middle of the screen; CustomIF's setLocation pulls it back inside the main
			// window if needed.
			setLocation(data.screenWidth/2, 0);
			setVisible(true);
		} else {
			try {
				((CustomIF)data.internalFrames.get(data.texts.getString("CreateNewAccount"))).setSelected(true);
			} catch (PropertyVetoException e) {}
		}
	}
}
