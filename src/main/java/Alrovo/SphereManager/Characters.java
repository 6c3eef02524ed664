/*
 * Shows the characters of one account as up to five rows, each a read-only name field with Details
 * and Remove buttons, in a single internal frame. setup builds and registers the frame once and
 * fills it from whichever account list window is open. If the frame is already open, setup only
 * reselects it. showChars maps the account's CHARUID serials onto the rows, keeping each row's
 * serial in UIDS and the account name in current. The Remove buttons delete through DataManager
 * and then call showChars again, so the rows show the account after the change.
 */
package Alrovo.SphereManager;

import java.awt.Color;
import java.awt.Container;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyVetoException;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**Characters
 * Visually shows the 5 characters of the selected account
 * 
 */
public class Characters extends CustomIF {
	SphereManager sm;
	DataManager data;
	Main main;
	Container charPane;
	JButton[] details = new JButton[5];
	JButton[] remove = new JButton[5];
	JPanel[] pane = new JPanel[5];
	JTextField[] cn = new JTextField[5];
	/**
	 * Parallel to cn: UIDS[i] holds the serial of the character shown in row i, which the Details
	 * and Remove listeners pass on.
	 */
	String[] UIDS = new String[5];
	String current = ""; //keeps the name of the selected account
	
	public Characters(String title, boolean resizable, boolean closable, boolean maximizable, boolean iconifiable, Main main, DataManager data, SphereManager sm) {
		super(title, resizable, closable, maximizable, iconifiable, sm);
		this.sm = sm;
		this.data = data;
		this.main = main;
		setup();
	}
	
	/** void setup()
	 * 
	 * Initialize the window.
	 */
	public void setup() {
		// The localized title is the key in windowNames and internalFrames, so a second request
		// only brings the open frame forward instead of building another.
		if (!data.windowNames.contains(data.texts.getString("Characters"))) {
			setBackground(data.purple);
			main.mainPane.add(this);
			charPane = getContentPane();
			charPane.setBackground(data.purple);
			charPane.setLayout(new BoxLayout(charPane, BoxLayout.Y_AXIS));
			
			// Registering before generateMenu lets the rebuilt menu list this window; CustomIF's
			// close listener removes both entries again.
			data.windowNames.add(data.texts.getString("Characters"));
			data.internalFrames.put(data.texts.getString("Characters"), this);
			main.generateMenu();
			
			for (int i=0; i<5; i++) {
				details[i] = new JButton(data.texts.getString("Details"));
				remove[i] = new JButton(data.texts.getString("Remove"));
				pane[i] = new JPanel();
				cn[i] = new JTextField(15);
				cn[i].setEditable(false);
				cn[i].setBackground(Color.white);
				pane[i].setLayout(new BoxLayout(pane[i], BoxLayout.X_AXIS));
				
				charPane.add(pane[i]);
				pane[i].add(cn[i]);
				pane[i].add(details[i]);
				pane[i].add(remove[i]);
			}
			
			// Each listener acts only when its row shows text, so blank rows, whose UIDS entries
			// may be stale, do nothing; after a removal, showChars redraws the rows from the
			// shortened CHARUID list.
			remove[0].addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					if (!cn[0].getText().equals("") && cn[0].getText() != null) {
						data.removeChar(current, UIDS[0]);
						showChars(current);
					}
				}
			});
			remove[1].addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					if (!cn[1].getText().equals("") && cn[1].getText() != null) {
						data.removeChar(current, UIDS[1]);
						showChars(current);
					}
				}
			});
			remove[2].addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					if (!cn[2].getText().equals("") && cn[2].getText() != null) {
						data.removeChar(current, UIDS[2]);
						showChars(current);
					}
				}
			});
			remove[3].addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					if (!cn[3].getText().equals("") && cn[3].getText() != null) {
						data.removeChar(current, UIDS[3]);
						showChars(current);
					}
				}
			});
			remove[4].addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					if (!cn[4].getText().equals("") && cn[4].getText() != null) {
						data.removeChar(current, UIDS[4]);
						showChars(current);
					}
				}
			});
			
			details[0].addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					if (!cn[0].getText().equals("") && cn[0].getText() != null) {
						sm.details.showChar(UIDS[0]);
					}
				}
			});
			details[1].addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					if (!cn[1].getText().equals("") && cn[1].getText() != null) {
						sm.details.showChar(UIDS[1]);
					}
				}
			});
			details[2].addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					if (!cn[2].getText().equals("") && cn[2].getText() != null) {
						sm.details.showChar(UIDS[2]);
					}
				}
			});
			details[3].addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					if (!cn[3].getText().equals("") && cn[3].getText() != null) {
						sm.details.showChar(UIDS[3]);
					}
				}
			});
			details[4].addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					if (!cn[4].getText().equals("") && cn[4].getText() != null) {
						sm.details.showChar(UIDS[4]);
					}
				}
			});
			// The account list wins: its selection is shown when that window is open, and the
			// search results are used only when it is not; with no selection the rows stay empty.
			if (data.windowNames.contains(data.texts.getString("AccountList"))) {
				if (sm.accountList.accountList.getSelectedIndex() != -1) {
					showChars((String)sm.accountList.accountList.getSelectedValue());
				}
			} else if (data.windowNames.contains(data.texts.getString("ListAccounts"))) {
				if (sm.af.resultsList.getSelectedIndex() != -1) {
					showChars((String)sm.af.resultsList.getSelectedValue());
				}
			}
			
			pack();
			// CustomIF's setLocation override moves the frame up or left if this spot would push
			// it past the main window.
			setLocation(0, data.screenHeight/2);
			setVisible(true);
		} else {
			try {
				((CustomIF)data.internalFrames.get(data.texts.getString("Characters"))).setSelected(true);
			} catch (PropertyVetoException e1) {}
		}
	}
	
	/** void showChars(String accountName)
	 * 
	 * Load the informations of the characters that belong to the account
	 * @param accountName
	 */
	public void showChars(String accountName) {
		// The chain goes from account name to index, to that account's Hashtable, to its CHARUID
		// serials; with serials A and B where only A is loaded, row 0 gets A's NAME, row 1 gets
		// the ERROR text and an empty UID, and rows 2 to 4 are blanked.
		Vector charUIDs = (Vector)((Hashtable)data.accounts.get(data.getAccountID(accountName))).get("CHARUID");
		// Kept so the Remove listeners know which account to remove from and to redisplay.
		current = accountName;
		for (int i=0; i<charUIDs.size(); i++) {
			if (data.getCharacterByUID((String)charUIDs.get(i)) != -1) {
				cn[i].setText((String)((Hashtable)data.characters.get(data.getCharacterByUID((String)charUIDs.get(i)))).get("NAME"));
				UIDS[i] = (String)charUIDs.get(i);
			} else {
				cn[i].setText(data.texts.getString("ERROR"));
				UIDS[i] = "";
			}
		}
		//clear other textFields
		for (int i=charUIDs.size(); i<5; i++) {
			// Rows left over from an account with more characters are blanked; their UIDS entries
			// keep their old values.
			cn[i].setText("");
		}
	}
}
