package Alrovo.SphereManager;

import java.awt.Color;
import java.awt.Toolkit;
import java.io.File;
import java.util.Hashtable;
import java.util.ResourceBundle;
import java.util.Vector;

/**DataManager
 * Main Data Object of the Program containing methods to manipulate the data.
 */
public class DataManager {
	Color purple = new Color(159, 152, 207);
	
	File accountFile = null;
	File charFile = null;
	File sphereaccuscp;
	File spherecharscp;
	
	/**
	 * These are open windows keyed by localized title, kept in step with windowNames.
	 */
	Hashtable internalFrames = new Hashtable();
	
	ResourceBundle texts = null;
	
	String header = "";
	String lastSearch = "";
	String newline = System.getProperty("line.separator");
	String selectedLanguage = "";
	String version = "0.08.00";
	
	Vector accounts = new Vector();
	Vector accountNames = new Vector();
	Vector characters = new Vector();
	Vector charNames = new Vector();
	Vector items = new Vector();
	Vector languages = new Vector();
	Vector windowNames = new Vector();
	
	SphereManager sm;
	
	boolean accountFileOpened = false;
	boolean accuautoload = false;
	boolean addOnLoad = false;
	boolean charautoload = false;
	boolean charFileOpened = false;
	boolean iniSaveOnQuit = true;
	boolean init = false;
	boolean mustSaveOnQuit = true;
	boolean running = true;
	boolean sensible = true; //used to update the list without alterring the selected element
	
	/**
	 * This is reset to -1 whenever the remembered selection may no longer exist.
	 */
	int lastSelection = -1;
	/**
	 * The screen size is read once, when DataManager is constructed.
	 */
	int screenWidth = (int)Toolkit.getDefaultToolkit().getScreenSize().getWidth();
	int screenHeight = (int)Toolkit.getDefaultToolkit().getScreenSize().getHeight();
	
	public DataManager(SphereManager sm) {
		this.sm = sm;
	}
	
	/** void createAccount(String name)
	 * 
	 * Add the account 'name' to the structures Vector accounts and Vector accountNames
	 * @param name
	 */
	public void createAccount(String name) {
		// Each account starts with an empty CHARUID vector, which addChar and showChars read.
		// accounts and accountNames are appended together, so index i names the same account in
		// both.
		Hashtable account = new Hashtable();
		account.put("NAME", name);
		account.put("CHARUID", new Vector());
		accounts.add(account);
		accountNames.add(name);
		// This requires the account list window, because sm.accountList is dereferenced.
		sm.accountList.accountList.setListData(accountNames);
	}
	
	/** void createCharacter(String name, String serial, String id)
	 * 
	 * Create a new character with the given name, serial and id, and empty tag and event lists.
	 * @param name
	 * @param serial
	 * @param id
	 */
	public void createCharacter(String name, String serial, String id) {
		Hashtable character = new Hashtable();
		character.put("NAME", name);
		character.put("SERIAL", serial);
		character.put("ID", id);
		character.put("TAG", new Vector());
		character.put("EVENT", new Vector());
		character.put("unknown", new Vector());
		// characters and charNames grow together, so index i refers to the same character in both.
		characters.add(character);
		charNames.add(name);
	}
	
	/** void addTag(String serial, String style, String tag)
	 * 
	 * Add the tag to the characters's tags and/or events.
	 * @param serial
	 * @param style (TAG/EVENT)
	 * @param tag
	 */
	public void addTag(String serial, String style, String tag) {
		((Vector)((Hashtable)characters.get(getCharacterByUID(serial))).get(style)).add(tag);
	}
	
	/** void removeTag(String serial, String style, String tag)
	 * 
	 * Remove the tag from the characters's tags and/or events.
	 * @param serial
	 * @param style (TAG/EVENT)
	 * @param tag
	 */
	public void removeTag(String serial, String style, String tag) {
		((Vector)((Hashtable)characters.get(getCharacterByUID(serial))).get(style)).remove(tag);
	}
	
	/** void addChar(String accountName, String serial)
	 * 
	 * Add the character UID to the account's character UID vector.
	 * @param accountName
	 * @param serial (of character)
	 */
	public void addChar(String accountName, String serial) {
		((Vector)((Hashtable)accounts.get(getAccountID(accountName))).get("CHARUID")).add(serial);
	}
	
	/** void removeChar(String accountName, String serial)
	 * 
	 * Remove the character UID from the account's and from Vector data.characters and data.charNames.
	 * @param accountName
	 * @param serial
	 */
	public void removeChar(String accountName, String serial) {
		((Vector)((Hashtable)accounts.get(getAccountID(accountName))).get("CHARUID")).remove(serial);
		// charNames is removed first, while the character is still in characters, so both lookups
		// return the same index. A serial whose character is not loaded only leaves the account.
		if (getCharacterByUID(serial) != -1) {
			charNames.remove(getCharacterByUID(serial));
			characters.remove(getCharacterByUID(serial));
		}
	}
	
	/** void setAccountParameter(String accountName, String style, String parameter)
	 * 
	 * Set the 'style' variable of the account to the 'parameter' value.
	 * @param accountName
	 * @param style (PASSWORD,PLEVEL,etc...)
	 * @param parameter
	 */
	public void setAccountParameter(String accountName, String style, String parameter) {
		((Hashtable)accounts.get(getAccountID(accountName))).put(style, parameter);
	}
	
	/** void setCharacterParameter(String serial, String style, String parameter)
	 * 
	 * Set the 'style' variable of the character with the given serial to the 'parameter' value.
	 * @param serial (of the character)
	 * @param style (NAME,SERIAL,etc...)
	 * @param parameter
	 */
	public void setCharacterParameter(String serial, String style, String parameter) {
		((Hashtable)characters.get(getCharacterByUID(serial))).put(style, parameter);
	}
	
	/** void setPLevel(String name, String level)
	 * 
	 * Set the account PLEVEL value from the given level name. The level
	 * "Player" removes the PLEVEL parameter from the account.
	 * @param name
	 * @param level
	 */
	public void setPLevel(String name, String level) {
		// Only these names change anything, and any other level leaves PLEVEL as it was. Stored
		// values may differ from labels, for example Counselor becomes Counsel and Developper
		// becomes Dev.
		if (level.trim().equals("Guest")) //(getting rid of whitespaces other)
			((Hashtable)accounts.get(getAccountID(name))).put("PLEVEL", "Guest");
		else
		if (level.trim().equals("Player"))
			removeAccountParameter(name, "PLEVEL");
		else
		if (level.trim().equals("Counselor"))
			((Hashtable)accounts.get(getAccountID(name))).put("PLEVEL", "Counsel");
		else
		if (level.trim().equals("Seer"))
			((Hashtable)accounts.get(getAccountID(name))).put("PLEVEL", "Seer");
		else
		if (level.trim().equals("GM"))
			((Hashtable)accounts.get(getAccountID(name))).put("PLEVEL", "GM");
		else
		if (level.trim().equals("Developper"))
			((Hashtable)accounts.get(getAccountID(name))).put("PLEVEL", "Dev");
		else
		if (level.trim().equals("Admin"))
			((Hashtable)accounts.get(getAccountID(name))).put("PLEVEL", "Admin");
		else
		if (level.trim().equals("Owner"))
			((Hashtable)accounts.get(getAccountID(name))).put("PLEVEL", "Owner");
	}
	
	/** void changeAccountName(String oldName, String newName)
	 * 
	 * Change the account name in data.accounts and data.accountNames. The name of an account has to be unique since
	 * the lists use the names to get the IDs and other associated data of the selected object.
	 * @param oldName
	 * @param newName
	 */
	public void changeAccountName(String oldName, String newName) {
		// Renaming to the same name does nothing. getAccountID returns the first NAME match, so
		// names are expected to be unique.
		if (!oldName.equals(newName)) {
			((Hashtable)accounts.get(getAccountID(oldName))).put("NAME", newName);
			// This keeps accountNames aligned with accounts at the same index.
			accountNames.setElementAt(newName, accountNames.indexOf(oldName));
			updateList();
		}
	}
	
	/** void changeCharacterName(String serial, String newName)
	 * 
	 * Change the name of the character with the given serial in data.characters and data.charNames,
	 * then refresh the characters window for the character's account.
	 * @param serial (of the character)
	 * @param newName
	 */
	public void changeCharacterName(String serial, String newName) {
		if (!((Hashtable)characters.get(getCharacterByUID(serial))).get("NAME").equals(newName)) {
			charNames.setElementAt(newName, getCharacterByUID(serial));
			((Hashtable)characters.get(getCharacterByUID(serial))).put("NAME", newName);
			// The refresh reads the character's ACCOUNT entry and needs the Characters window.
			sm.characters.showChars((String)(((Hashtable)characters.get(getCharacterByUID(serial))).get("ACCOUNT")));
		}
	}
	
	/** void updateList()
	 * 
	 * JList.setListData changes the selected value of the list, which triggers an event and can cause
	 * unexpected behaviors. So 'sensible' is set to false while the list is updated, and the previous
	 * selection is restored afterwards if it still exists.
	 */
	public void updateList() {
		// The index is remembered before setListData resets the selection.
		int selectedIndex = sm.accountList.accountList.getSelectedIndex();
		sensible = false;
		sm.accountList.accountList.setListData(accountNames);
		sensible = true;
		// The selection is restored by position. For example, with 4 names an old index of 2 is
		// reselected, while an old index of 4 or more clears lastSelection instead.
		if (selectedIndex < accountNames.size()) {
			sm.accountList.accountList.setSelectedIndex(selectedIndex);
		} else
			lastSelection = -1;
	}
	
	/** void removeAccountParameter(String accountName, String style)
	 * 
	 * Remove the 'style' parameter of the account.
	 * @param accountName
	 * @param style (PLEVEL,PASSWORD,etc)
	 */
	public void removeAccountParameter(String accountName, String style) {
		((Hashtable)accounts.get(getAccountID(accountName))).remove(style);
	}
	
	/** void removeAccount(String accountName)
	 * 
	 * Remove the account and the associated characters.
	 * @param accountName
	 */
	public void removeAccount(String accountName) {
		//copy, since removeChar removes the serials from the account's vector
		Vector chars = new Vector((Vector)((Hashtable)accounts.get(getAccountID(accountName))).get("CHARUID"));
		//remove characters associated to the account
		for (int i=0; i<chars.size(); i++) {
			// Characters are removed first, while the account can still be looked up by name.
			removeChar(accountName, (String)chars.get(i));
		}
		//remove the account
		accounts.remove(getAccountID(accountName));
		accountNames.remove(accountNames.indexOf(accountName));
		lastSelection = -1; //to avoid possible conflicts.
		updateList();
	}
	
	/** void clearAccountData()
	 * 
	 * clear the accounts-related Vectors
	 */
	public void clearAccountData() {
		// Both vectors are cleared together to keep their indices aligned. The account shown in the
		// properties window is gone with them.
		accounts.clear();
		accountNames.clear();
		lastSelection = -1;
	}
	
	/** void clearCharData()
	 * 
	 * clear the characters-related Vectors
	 */
	public void clearCharData() {
		characters.clear();
		charNames.clear();
	}
	
	/** String getParameter(String accountName, String style)
	 * 
	 * Return the 'style' value of the account.
	 * @param accountName
	 * @param style (NAME,PASSWORD,PLEVEL,etc)
	 * @return
	 */
	public String getParameter(String accountName, String style) {
		return (String)((Hashtable)accounts.get(getAccountID(accountName))).get(style);
	}
	
	/** String getCharParameter(String charUID, String style)
	 * 
	 * Return the 'style' value of the character.
	 * @param charUID
	 * @param style (NAME,SERIAL,ACCOUNT,etc)
	 * @return
	 */
	public String getCharParameter(String charUID, String style) {
		return (String)((Hashtable)characters.get(getCharacterByUID(charUID))).get(style);
	}
	
	/** int getAccountID(String accountName)
	 * 
	 * Find the associated ID of the name in the vector. Here we can't use Vector.indexOf because
	 * each object is a hashtable in the vector that has numerous variables. Therefore, by making a loop we can
	 * compare the needed variable per object (here, each iteration is a Hashtable) with the value and return the ID
	 * of the object.
	 * @param accountName
	 * @return
	 */
	public int getAccountID(String accountName) {
		// This is a linear search for the first matching NAME, returning -1 if none matches.
		// Callers pass the result to Vector.get, which throws on -1, so the account must exist.
		int a = -1;
		for (int i=0; i<accounts.size(); i++) {
			if (((Hashtable)accounts.get(i)).get("NAME").equals(accountName)) {
				a = i;
				break;
			}
		}
		return a;
	}
	
	/** int getCharacterID(String charName)
	 * 
	 * Find the associated ID of the name in the vector. Here we can't use Vector.indexOf because
	 * each object is a hashtable in the vector that has numerous variables. Therefore, by making a loop we can
	 * compare the needed variable per object (here, each iteration is a Hashtable) with the value and return the ID
	 * of the object.
	 * @param charName
	 * @return
	 */
	public int getCharacterID(String charName) {
		int a = -1;
		for (int i=0; i<characters.size(); i++) {
			if (((Hashtable)characters.get(i)).get("NAME").equals(charName)) {
				a = i;
				break;
			}
		}
		return a;
	}
	
	/** int getCharacterByUID(String serial)
	 * 
	 * Find the associated ID of the serial in the vector. Here we can't use Vector.indexOf because
	 * each object is a hashtable in the vector that has numerous variables. Therefore, by making a loop we can
	 * compare the needed variable per object (here, each iteration is a Hashtable) with the value and return the ID
	 * of the object.
	 * @param serial (of the character)
	 * @return
	 */
	public int getCharacterByUID(String serial) {
		int a = -1;
		for (int i=0; i<characters.size(); i++) {
			// Characters without a SERIAL are skipped instead of failing on equals.
			if (((Hashtable)characters.get(i)).get("SERIAL") != null) {
				if (((String)((Hashtable)characters.get(i)).get("SERIAL")).equals(serial)) {
					a = i;
					break;
				}
			}
		}
		return a;
	}
	
	/** void setCharacterEvents(String serial, Vector events)
	 * 
	 * Set the character's events to the vector.
	 * @param serial (of the character)
	 * @param events
	 */
	public void setCharacterEvents(String serial, Vector events) {
		((Vector)((Hashtable)characters.get(getCharacterByUID(serial))).get("EVENT")).clear();
		// The stored vector is refilled in place, so the events vector itself is never stored.
		for (int i=0; i<events.size(); i++) {
			((Vector)((Hashtable)characters.get(getCharacterByUID(serial))).get("EVENT")).add(events.get(i));
		}
	}
	
	/** void setCharacterTags(String serial, Vector tags)
	 * 
	 * Set the character's tags to the vector.
	 * @param serial (of the character)
	 * @param tags
	 */
	public void setCharacterTags(String serial, Vector tags) {
		((Vector)((Hashtable)characters.get(getCharacterByUID(serial))).get("TAG")).clear();
		for (int i=0; i<tags.size(); i++) {
			((Vector)((Hashtable)characters.get(getCharacterByUID(serial))).get("TAG")).add(tags.get(i));
		}
	}
	
	/** void setCharacterAccount(String serial, String oldAccount, String newAccount)
	 * 
	 * Watch for change of ownership of the character.
	 * @param serial
	 * @param oldAccount
	 * @param newAccount
	 */
	public void setCharacterAccount(String serial, String oldAccount, String newAccount) {
		// Ownership moves to newAccount: the serial leaves oldAccount's CHARUID and is appended to
		// newAccount's, twice if it is already there.
		if (!oldAccount.equals(newAccount)) {
			//remove the character from the old account's char list //since the nonexistence is caught by vector.remove()
			((Vector)((Hashtable)accounts.get(getAccountID(oldAccount))).get("CHARUID")).remove(serial);
			//add the character to the new account's charlist
			((Vector)((Hashtable)accounts.get(getAccountID(newAccount))).get("CHARUID")).add(serial);
			//set the account parameter of the character
			setCharacterParameter(serial, "ACCOUNT", newAccount);
			//refresh window
			sm.accountList.accountList.setSelectedValue(newAccount, true);
			sm.details.oldAccount = newAccount;
		}
	}
}
