/*
 * An internal frame for viewing and editing one account's parameters, laid out as label/field
 * pairs in a grid. setup opens the frame only once and registers it under its localized title; a
 * second call just selects the open frame. Editing goes through dataManager: showValues first
 * writes the previously shown account back through keepValues, then loads the new one.
 * dataManager.lastSelection is the shared state that links these two calls. Player levels move
 * between combo-box indexes and stored strings in setSelectedPLevel and keepValues, so both
 * mappings must change together.
 */
package Alrovo.SphereManager;

import java.awt.Container;
import java.awt.GridLayout;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JTextField;

public class AccountProperties extends CustomIF{
	SphereManager sm;
	DataManager dataManager;
	Main main;
	Container propertiesPane;
	/**
	 * One field per account parameter; showValues fills them and keepValues reads them back.
	 */
	JTextField accountName, priv, password, totaltime, lasttime, lastchar, firstconnect, firstIP, lastconnect, lastIP, lang, acctemail, chatName;
	JCheckBox jail, block;
	JComboBox plist;
	/**
	 * Display names only; what is stored for each index is decided in setSelectedPLevel and
	 * keepValues, not here.
	 */
	String[] plevelslist;

	/**
	 * setup runs inside the constructor, so a second instance adds nothing to the desktop if the
	 * window is already open.
	 */
	public AccountProperties(String title, boolean resizable, boolean closable, boolean maximizable, boolean iconifiable, Main main, DataManager dataManager, SphereManager sm){
		super(title, resizable, closable, maximizable, iconifiable, sm);
		this.main = main;
		this.dataManager = dataManager;
		this.sm = sm;
		setup();
	}

	public void setup(){
		// The localized title is the key in both windowNames and internalFrames, which keeps this
		// to one open account-properties window at a time.
		if (!dataManager.windowNames.contains(dataManager.texts.getString("AccountProperties"))){
			setBackground(dataManager.purple);
			main.mainPane.add(this);
			dataManager.windowNames.add(dataManager.texts.getString("AccountProperties"));
			dataManager.internalFrames.put(dataManager.texts.getString("AccountProperties"), this);
			main.generateMenu();
			
			propertiesPane = getContentPane();
			propertiesPane.setBackground(dataManager.purple);
			// 15 rows by 2 columns gives 30 cells: 14 label/field pairs plus the jail and block
			// checkboxes as the last row.
			propertiesPane.setLayout(new GridLayout(15,2,5,5));
			accountName = new JTextField(15);
			// Must run before plist is added to the pane below, since that field is set only here.
			createPLevelsList();
			priv = new JTextField(15);
			password = new JTextField(15);
			totaltime = new JTextField(15);
			lasttime = new JTextField(15);
			lastchar = new JTextField(15);
			firstconnect = new JTextField(15);
			firstIP = new JTextField(15);
			lastconnect = new JTextField(15);
			lastIP = new JTextField(15);
			lang = new JTextField(15);
			acctemail = new JTextField(15);
			chatName = new JTextField(15);
			jail = new JCheckBox(dataManager.texts.getString("Jailed"));
			block = new JCheckBox(dataManager.texts.getString("Blocked"));
			jail.setBackground(dataManager.purple);
			block.setBackground(dataManager.purple);
			
			JLabel label = new JLabel(dataManager.texts.getString("AccountName2p"));
			JLabel label1 = new JLabel(dataManager.texts.getString("PlayerLevel2p"));
			JLabel label2 = new JLabel(dataManager.texts.getString("PrivLevel2p"));
			JLabel label3 = new JLabel(dataManager.texts.getString("Password2p"));
			JLabel label4 = new JLabel(dataManager.texts.getString("TotalConnectedTime2p"));
			JLabel label5 = new JLabel(dataManager.texts.getString("LastConnectedTime2p"));
			JLabel label6 = new JLabel(dataManager.texts.getString("LastCharacterUsed2p"));
			JLabel label7 = new JLabel(dataManager.texts.getString("FirstConnectDate2p"));
			JLabel label8 = new JLabel(dataManager.texts.getString("FirstConnectedIP2p"));
			JLabel label9 = new JLabel(dataManager.texts.getString("LastConnectedDate2p"));
			JLabel label10 = new JLabel(dataManager.texts.getString("LastConnectedIP2p"));
			JLabel label11 = new JLabel(dataManager.texts.getString("Language2p"));
			JLabel label12 = new JLabel(dataManager.texts.getString("email2p"));
			JLabel label13 = new JLabel(dataManager.texts.getString("chatName2p"));
			
			// GridLayout fills row by row, so each label must be added directly before its field
			// to stay on the left of it.
			propertiesPane.add(label);
			propertiesPane.add(accountName);
			propertiesPane.add(label1);
			propertiesPane.add(plist);
			propertiesPane.add(label2);
			propertiesPane.add(priv);
			propertiesPane.add(label3);
			propertiesPane.add(password);
			propertiesPane.add(label4);
			propertiesPane.add(totaltime);
			propertiesPane.add(label5);
			propertiesPane.add(lasttime);
			propertiesPane.add(label6);
			propertiesPane.add(lastchar);
			propertiesPane.add(label7);
			propertiesPane.add(firstconnect);
			propertiesPane.add(label8);
			propertiesPane.add(firstIP);
			propertiesPane.add(label9);
			propertiesPane.add(lastconnect);
			propertiesPane.add(label10);
			propertiesPane.add(lastIP);
			propertiesPane.add(label11);
			propertiesPane.add(lang);
			propertiesPane.add(label12);
			propertiesPane.add(acctemail);
			propertiesPane.add(label13);
			propertiesPane.add(chatName);
			propertiesPane.add(jail);
			propertiesPane.add(block);
			// The AccountList window's selection wins; the ListAccounts results are used only when
			// AccountList is not open. If neither has a selection, the fields stay empty.
			if (dataManager.windowNames.contains(dataManager.texts.getString("AccountList"))){
				if (sm.accountList.accountList.getSelectedIndex()!=-1){
					showValues((String)sm.accountList.accountList.getSelectedValue());
				}
			}
			else if (dataManager.windowNames.contains(dataManager.texts.getString("ListAccounts"))){
				if (sm.af.resultsList.getSelectedIndex()!=-1){
					showValues((String)sm.af.resultsList.getSelectedValue());
				}
			}
			pack();
			setLocation(sm.accountList.getWidth(), 0);
			setVisible(true);
		}
		else{
			// The frame is already open, so it is only brought to focus; a vetoed selection is
			// ignored and focus stays where it was.
			try{
			((CustomIF)dataManager.internalFrames.get(dataManager.texts.getString("AccountProperties"))).setSelected(true);
			}catch(java.beans.PropertyVetoException pve){}
		}
	}
	
	/**
	 * Eight levels; index 1 ("Player") has no stored name and is saved as an empty PLEVEL.
	 */
	public void createPLevelsList(){
		
		plevelslist = new String[8];
		plevelslist[0] = "Guest";
		plevelslist[1] = "Player";
		plevelslist[2] = "Counselor";		
		plevelslist[3] = "Seer";		
		plevelslist[4] = "GM";		
		plevelslist[5] = "Developper";
		plevelslist[6] = "Admin";
		plevelslist[7] = "Owner";
		
		plist = new JComboBox(plevelslist);
	}
	
	/**
	 * Saves the previous account's edits before loading the new one. For example, with
	 * lastSelection 3, the edits go to accountNames.get(3), and then lastSelection becomes the new
	 * key's index. If indexOf finds nothing, lastSelection becomes -1 and the next call skips
	 * saving.
	 */
	public void showValues(String currentAccountKey){
		if (dataManager.lastSelection!=-1){
			keepValues((String)dataManager.accountNames.get(dataManager.lastSelection));
		}
		dataManager.lastSelection = dataManager.accountNames.indexOf(currentAccountKey);
		accountName.setText(dataManager.getParameter(currentAccountKey, "NAME"));
		setSelectedPLevel(dataManager.getParameter(currentAccountKey, "PLEVEL"));
		priv.setText(dataManager.getParameter(currentAccountKey, "PRIV"));
		password.setText(dataManager.getParameter(currentAccountKey, "PASSWORD"));
		totaltime.setText(dataManager.getParameter(currentAccountKey, "TOTALCONNECTTIME"));
		lasttime.setText(dataManager.getParameter(currentAccountKey, "LASTCONNECTTIME"));
		lastchar.setText(dataManager.getParameter(currentAccountKey, "LASTCHARUID"));
		firstconnect.setText(dataManager.getParameter(currentAccountKey, "FIRSTCONNECTDATE"));
		firstIP.setText(dataManager.getParameter(currentAccountKey, "FIRSTIP"));
		lastconnect.setText(dataManager.getParameter(currentAccountKey, "LASTCONNECTDATE"));
		lastIP.setText(dataManager.getParameter(currentAccountKey, "LASTIP"));
		lang.setText(dataManager.getParameter(currentAccountKey, "LANG"));
		acctemail.setText(dataManager.getParameter(currentAccountKey, "EMAIL"));
		chatName.setText(dataManager.getParameter(currentAccountKey, "CHATNAME"));
		// Only the presence of JAIL or BLOCK matters; keepValues writes "1" or removes the key, so
		// the checkbox state round-trips.
		if (dataManager.getParameter(currentAccountKey, "JAIL")!=null){
			jail.setSelected(true);
		}
		else{
			jail.setSelected(false);
		}
		if (dataManager.getParameter(currentAccountKey, "BLOCK")!=null){
			block.setSelected(true);
		}
		else{
			block.setSelected(false);
		}
		
	}
	
	/**
	 * Maps the stored PLEVEL to a combo index after trimming, for example "Counsel" to 2 and "Dev"
	 * to 5. A null or empty value selects index 1 (Player). Any other non-empty value, such as
	 * "Player", matches nothing and leaves the current selection in place.
	 */
	public void setSelectedPLevel(String plevel){
		if ((plevel!=null) && !plevel.equals("")){
			if (plevel.trim().equals("Guest")) plist.setSelectedIndex(0);
			else if (plevel.trim().equals("Counsel")) plist.setSelectedIndex(2);
			else if (plevel.trim().equals("Seer")) plist.setSelectedIndex(3);
			else if (plevel.trim().equals("GM")) plist.setSelectedIndex(4);
			else if (plevel.trim().equals("Dev")) plist.setSelectedIndex(5);
			else if (plevel.trim().equals("Admin")) plist.setSelectedIndex(6);
			else if (plevel.trim().equals("Owner")) plist.setSelectedIndex(7);
		}
		else{
			plist.setSelectedIndex(1);
		}
	}
	
	/**
	 * The inverse of setSelectedPLevel plus a write-through of every field. Index 1 is stored as
	 * an empty string so that it reads back as Player.
	 */
	public void keepValues(String currentAccountKey){
		if (plist.getSelectedIndex()==0) dataManager.setAccountParameter(currentAccountKey, "PLEVEL", "Guest");
		else if (plist.getSelectedIndex()==1) dataManager.setAccountParameter(currentAccountKey, "PLEVEL", "");
		else if (plist.getSelectedIndex()==2) dataManager.setAccountParameter(currentAccountKey, "PLEVEL", "Counsel");
		else if (plist.getSelectedIndex()==3) dataManager.setAccountParameter(currentAccountKey, "PLEVEL", "Seer");
		else if (plist.getSelectedIndex()==4) dataManager.setAccountParameter(currentAccountKey, "PLEVEL", "GM");
		else if (plist.getSelectedIndex()==5) dataManager.setAccountParameter(currentAccountKey, "PLEVEL", "Dev");
		else if (plist.getSelectedIndex()==6) dataManager.setAccountParameter(currentAccountKey, "PLEVEL", "Admin");
		else if (plist.getSelectedIndex()==7) dataManager.setAccountParameter(currentAccountKey, "PLEVEL", "Owner");
		dataManager.setAccountParameter(currentAccountKey, "PRIV", priv.getText());
		dataManager.setAccountParameter(currentAccountKey, "PASSWORD", password.getText());
		dataManager.setAccountParameter(currentAccountKey, "TOTALCONNECTTIME", totaltime.getText());
		dataManager.setAccountParameter(currentAccountKey, "LASTCONNECTTIME", lasttime.getText());
		dataManager.setAccountParameter(currentAccountKey, "LASTCHARUID", lastchar.getText());
		dataManager.setAccountParameter(currentAccountKey, "FIRSTCONNECTDATE", firstconnect.getText());
		dataManager.setAccountParameter(currentAccountKey, "FIRSTIP", firstIP.getText());
		dataManager.setAccountParameter(currentAccountKey, "LASTCONNECTDATE", lastconnect.getText());
		dataManager.setAccountParameter(currentAccountKey, "LASTIP", lastIP.getText());
		dataManager.setAccountParameter(currentAccountKey, "LANG", lang.getText());
		dataManager.setAccountParameter(currentAccountKey, "EMAIL", acctemail.getText());
		dataManager.setAccountParameter(currentAccountKey, "CHATNAME", chatName.getText());
		// Unchecked boxes remove the key instead of storing a value, because showValues treats any
		// non-null value as checked.
		if (jail.isSelected()){
			dataManager.setAccountParameter(currentAccountKey, "JAIL", "1");
		}
		else{
			dataManager.removeAccountParameter(currentAccountKey, "JAIL");
		}
		if (block.isSelected()){
			dataManager.setAccountParameter(currentAccountKey, "BLOCK", "1");
		}
		else{
			dataManager.removeAccountParameter(currentAccountKey, "BLOCK");
		}
		// The rename comes after every parameter has been written under currentAccountKey.
		dataManager.changeAccountName(currentAccountKey, accountName.getText());
	}
}
