/*
 * Drives the account side of the program through its menus, lists and dialogs as a user would,
 * with Harness starting it from a fixed ini and answering every modal dialog from a watcher
 * thread. Each test checks what sm.data and the frames hold after opening, saving, creating,
 * removing, renaming, searching, statistics or the ListAccounts filter. Tests call start,
 * startWithAccounts or startWithFiles first, because sm only exists once start has built it. The
 * helpers below read a list's names, select an account on the event thread and find the filter's
 * List button.
 */
package Alrovo.SphereManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.event.KeyEvent;
import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JList;

import org.junit.Test;

public class AccountsTest extends Harness {

	/**
	 * Joins the model's elements with single spaces and trims the last one, so a model of al, bob,
	 * cid reads "al bob cid" and an empty model reads "".
	 */
	static String names(JList list) {
		String names = "";
		for (int i = 0; i < list.getModel().getSize(); i++)
			names += list.getModel().getElementAt(i) + " ";
		return names.trim();
	}

	/**
	 * Runs on the event thread because the selection fires the listeners that switch the shown
	 * account; true also scrolls the list to the name.
	 */
	void select(String name) throws Exception {
		ui(() -> sm.accountList.accountList.setSelectedValue(name, true));
	}

	/**
	 * The fixture lists bob, Cid, al in that order, while the tests expect "al bob cid", so the
	 * asserts depend on opening lowercasing and sorting the names.
	 */
	void startWithAccounts() throws Exception {
		start(DEFAULTS);
		open("OpenAccountFile", write("accounts.scp", ACCOUNTS));
	}

	/** Opens Tools > ListAccounts; its List button is returned by listButton. */
	AccountFilter listAccounts() throws Exception {
		// click waits until the menu action has run on the event thread, so sm.af is already set
		// when it is read here.
		click("ListAccounts");
		return sm.af;
	}

	/**
	 * Searches the filter frame's whole component tree and throws rather than returning null, so a
	 * missing button fails the test at once.
	 */
	static JButton listButton(AccountFilter af) {
		for (JButton b : all(af, JButton.class))
			if (b.getText().equals("List"))
				return b;
		throw new AssertionError("no List button");
	}

	@Test
	public void openAccountFileListsSortedNamesAndReportsAMissingFile() throws Exception {
		start(DEFAULTS);
		assertTrue(open("OpenAccountFile", new File("missing.scp").getAbsoluteFile()).contains("The account file could not be found."));
		// The chooser was answered with a file that does not exist, so only the message appears
		// and nothing counts as opened.
		assertFalse(sm.data.accountFileOpened);
		open("OpenAccountFile", write("accounts.scp", ACCOUNTS));
		assertEquals("al bob cid", names(sm.accountList.accountList));
	}

	@Test
	public void saveWritesEveryAccountWithThePendingEditsOfTheShownOne() throws Exception {
		startWithAccounts();
		select("bob");
		// These edits are never applied with a button; the save must still pick them up from the
		// fields of the shown account.
		ui(() -> {
			sm.accountProperties.password.setText("newpass");
			sm.accountProperties.block.setSelected(true);
		});
		File saved = new File("saved.scp").getAbsoluteFile();
		answer("Save", saved, () -> item("SaveAccountFile").doClick(0));
		// bob's section is rewritten with JAIL moved after LASTIP beside the new BLOCK=1, while
		// cid and al keep their lines in file order.
		assertEquals(lines("[bob]", "PASSWORD=newpass", "TOTALCONNECTTIME=500", "FIRSTCONNECTDATE=2001/02/03 10:00:00",
			"FIRSTIP=127.0.0.1", "LASTIP=127.0.0.2", "JAIL=1", "BLOCK=1", "", "[cid]", "PASSWORD=pc", "CHARUID=040009", "",
			"[al]", "PLEVEL=GM", "PASSWORD=pa", "TOTALCONNECTTIME=100", "FIRSTCONNECTDATE=2002/03/04 10:00:00",
			"EMAIL=al@mail.example", "CHARUID=040001", "CHARUID=040002", ""), read(saved));
		File folder = new File("folder.scp").getAbsoluteFile();
		// A folder with the file's name cannot be opened for writing, so FileSaver's
		// UncheckedIOException must turn into the message; an uncaught one would make close() fail
		// the test.
		folder.mkdir();
		assertTrue(answer("Save", folder, () -> item("SaveAccountFile").doClick(0)).contains("The file could not be saved."));
	}

	@Test
	public void createAccountWithAnotherSelectedAndAskForEmptyFields() throws Exception {
		startWithAccounts();
		select("al");
		click("CreateNewAccount");
		CreateAccount ca = sm.ca;
		// The first click, with every field empty, only gives the message and creates nothing.
		assertTrue(answer("OK", () -> ca.createButton.doClick(0)).contains("Please fill in every field."));
		ui(() -> {
			ca.newName.setText("dan");
			ca.newPassword.setText("pd");
			ca.newPLevel.setSelectedItem("Seer");
			ca.createButton.doClick(0);
		});
		assertEquals("pd", sm.data.getParameter("dan", "PASSWORD"));
		assertEquals("Seer", sm.data.getParameter("dan", "PLEVEL"));
		// al was selected while creating, and its password stays pa, so the new account's fields
		// never overwrite the selected one.
		assertEquals("pa", sm.data.getParameter("al", "PASSWORD"));
		assertFalse(sm.data.windowNames.contains("Create New Account"));
	}

	@Test
	public void removeTheSelectedAccountWithoutItsCharactersLoaded() throws Exception {
		startWithAccounts();
		// With nothing selected, removing only shows the message and all three accounts stay.
		assertTrue(answer("OK", () -> item("RemoveSelectedAccount").doClick(0)).contains("No account is selected."));
		select("al");
		click("RemoveSelectedAccount");
		assertEquals("bob cid", names(sm.accountList.accountList));
		// getAccountID gives -1 for a name that is gone, and accounts shrinks from 3 to 2 with no
		// character file loaded.
		assertEquals(-1, sm.data.getAccountID("al"));
		assertEquals(2, sm.data.accounts.size());
	}

	@Test
	public void unselectingTheShownAccountKeepsItShown() throws Exception {
		startWithAccounts();
		select("bob");
		// bob is index 1 in the sorted list al, bob, cid; clearing that index leaves nothing
		// selected, yet the properties frame must keep showing bob.
		ui(() -> sm.accountList.accountList.removeSelectionInterval(1, 1));
		assertEquals("bob", sm.accountProperties.accountName.getText());
	}

	@Test
	public void findSelectsTheTypedName() throws Exception {
		startWithAccounts();
		click("Find");
		ui(() -> {
			// The name is typed in upper case and must still select bob, so the search ignores
			// case.
			sm.search.searchString.setText("BOB");
			sm.search.searchButton.doClick(0);
		});
		assertEquals("bob", sm.accountList.accountList.getSelectedValue());
	}

	@Test
	public void choosingAnAccountShowsItAndARenameThereRenamesIt() throws Exception {
		// Both files are loaded, so al's two characters fill the first two character rows.
		startWithFiles();
		select("al");
		assertEquals("pa", sm.accountProperties.password.getText());
		assertEquals("GM", sm.accountProperties.plist.getSelectedItem());
		assertEquals("Alice", sm.characters.cn[0].getText());
		assertEquals("Bea", sm.characters.cn[1].getText());
		// The rename is only typed; choosing bob next commits it, so the list becomes "alan bob
		// cid" and alan keeps al's password pa.
		ui(() -> sm.accountProperties.accountName.setText("alan"));
		select("bob");
		assertEquals("pb", sm.accountProperties.password.getText());
		// No character in the file belongs to bob, so the first row is blank.
		assertEquals("", sm.characters.cn[0].getText());
		assertEquals("alan bob cid", names(sm.accountList.accountList));
		assertEquals("pa", sm.data.getParameter("alan", "PASSWORD"));
	}

	@Test
	public void reopeningWithAnAccountSelectedLoadsTheWholeNewFile() throws Exception {
		startWithAccounts();
		// With cid selected, the new file must replace all three accounts, and selecting xu
		// afterwards must not write cid's fields back into the new list.
		select("cid");
		open("OpenAccountFile", write("other.scp", lines("[zed]", "PASSWORD=pz", "", "[yan]", "PASSWORD=py", "", "[xu]", "PASSWORD=px", "")));
		assertEquals("xu yan zed", names(sm.accountList.accountList));
		select("xu");
		assertEquals("xu yan zed", names(sm.accountList.accountList));
		assertEquals("pz", sm.data.getParameter("zed", "PASSWORD"));
	}

	@Test
	public void cancelInAFileDialogOpensAndSavesNothing() throws Exception {
		start(DEFAULTS);
		File accounts = write("accounts.scp", ACCOUNTS), chars = write("chars.scp", CHARS);
		// Each chooser holds a real file but is answered with Cancel, so nothing opens, other.scp
		// is never created, and both Options path fields stay "".
		answer("Cancel", accounts, () -> item("OpenAccountFile").doClick(0));
		answer("Cancel", chars, () -> item("OpenCharFile").doClick(0));
		assertFalse(sm.data.accountFileOpened || sm.data.charFileOpened);
		File other = new File("other.scp").getAbsoluteFile();
		other.delete();
		answer("Cancel", other, () -> item("SaveAccountFile").doClick(0));
		answer("Cancel", other, () -> item("SaveCharFile").doClick(0));
		assertFalse(other.exists());
		click("Options");
		answer("Cancel", accounts, () -> sm.options.accubrowse.doClick(0));
		answer("Cancel", chars, () -> sm.options.charbrowse.doClick(0));
		assertEquals("", sm.options.accufield.getText() + sm.options.charfield.getText());
	}

	@Test
	public void statisticsShowBothFilesFigures() throws Exception {
		startWithFiles();
		click("Statistics");
		String shown = "";
		// Labels are read in component-tree order and joined with "|". Accounts: 3 fixture
		// accounts, bob the only jailed one, bob's 500 above al's 100. The average counts CHARUID
		// lines: 3 over 3 accounts gives 1.0. Total stats: Alice 50+40+30=120 against Bea 100.
		// Total skills: Alice 500 against Bea 100+300=400.
		for (JLabel label : all(sm.statistics, JLabel.class))
			shown += label.getText() + "|";
		assertEquals("Accounts: 3|Jailed accounts: 1|Blocked accounts: 0|Most time connected: bob: 500|"
			+ "Average characters per account: 1.0|Characters: 2|Most strength: Bea: 60|Most dexterity: Alice: 40|"
			+ "Most intelligence: Alice: 30|Most total stats: Alice: 120|Most total skills: Alice: 500|"
			+ "Most karma: Alice: 100|Most fame: Alice: 200|Most kills: Alice: 3|Most deaths: Bea: 2|", shown);

		// Details > Apply on Bea, who has no line for most skills, leaves the figures as they were.
		String beforeApply = shown;
		// The frame is closed so the next Statistics click builds it afresh from the data.
		ui(() -> sm.statistics.doDefaultCloseAction());
		select("al");
		ui(() -> {
			// Row 1 is Bea, the second of al's characters.
			sm.characters.details[1].doClick(0);
			sm.details.charApply.doClick(0);
		});
		click("Statistics");
		shown = "";
		for (JLabel label : all(sm.statistics, JLabel.class))
			shown += label.getText() + "|";
		assertEquals(beforeApply, shown);

		ui(() -> sm.statistics.doDefaultCloseAction());
		// Loading one account and one character with all stats zero must reset every figure. The
		// average is 0 CHARUID lines over 1 account, and each Most line shows "-", so a zero value
		// never wins.
		open("OpenAccountFile", write("new.scp", lines("[new]", "PASSWORD=pn", "")));
		open("OpenCharFile", write("new-chars.scp", lines("[WORLDCHAR c_man]", "SERIAL=040003", "NAME=Newbie", "ACCOUNT=new",
			"STR=0", "DEX=0", "INT=0", "[EOF]")));
		click("Statistics");
		shown = "";
		for (JLabel label : all(sm.statistics, JLabel.class))
			shown += label.getText() + "|";
		assertEquals("Accounts: 1|Jailed accounts: 0|Blocked accounts: 0|Most time connected: -|"
			+ "Average characters per account: 0.0|Characters: 1|Most strength: -|Most dexterity: -|Most intelligence: -|"
			+ "Most total stats: -|Most total skills: -|Most karma: -|Most fame: -|Most kills: -|Most deaths: -|", shown);
	}

	@Test
	public void listAccountsCombinesFiltersAndDeletes() throws Exception {
		startWithAccounts();
		AccountFilter af = listAccounts();
		JButton listButton = listButton(af);
		ui(() -> {
			// Both fixture dates, 2001 and 2002, are older than 365 days, but only bob has JAIL=1,
			// so the two checked filters combine to find 1.
			af.firstConnectOlderBox.setSelected(true);
			af.firstConnectOlderField.setText("365");
			af.jailedBox.setSelected(true);
		});
		assertEquals("Accounts found: 1\n", answer("OK", () -> listButton.doClick(0)));
		assertEquals("bob", names(af.resultsList));

		ui(() -> {
			af.firstConnectOlderField.setText("");
			af.jailedBox.setSelected(false);
		});
		// The date box stays checked with an empty field, which only gives the message and finds
		// nothing.
		assertEquals("Enter a number of days for each checked date filter.\nAccounts found: 0\n", answer("OK", () -> listButton.doClick(0)));

		ui(() -> {
			af.firstConnectOlderBox.setSelected(false);
			// al is the only account with a PLEVEL line, so mass delete of privileged accounts
			// leaves bob and cid.
			af.privilegedBox.setSelected(true);
			af.massDelete.setSelected(true);
		});
		answer("OK", () -> listButton.doClick(0));
		assertEquals("bob cid", names(sm.accountList.accountList));

		ui(() -> {
			af.privilegedBox.setSelected(false);
			af.massDelete.setSelected(false);
		});
		// With every filter off, the List button lists all remaining accounts; a Delete key
		// released in the results then removes the selected bob.
		answer("OK", () -> listButton.doClick(0));
		ui(() -> {
			af.resultsList.setSelectedValue("bob", false);
			af.resultsList.dispatchEvent(new KeyEvent(af.resultsList, KeyEvent.KEY_RELEASED, 0, 0, KeyEvent.VK_DELETE, (char)127));
		});
		assertEquals(Arrays.asList("cid"), sm.data.accountNames);
	}

	@Test
	public void anAccountChosenInTheResultsWithTheAccountListClosedIsTheOneEditedAndDeleted() throws Exception {
		startWithAccounts();
		select("cid");
		// With the account list closed, the results list is the only place to choose an account,
		// and cid stays the last one chosen there.
		ui(() -> sm.accountList.doDefaultCloseAction());
		AccountFilter af = listAccounts();
		answer("OK", () -> listButton(af).doClick(0));
		ui(() -> {
			af.resultsList.setSelectedValue("bob", false);
			sm.accountProperties.password.setText("newpass");
			af.resultsList.setSelectedValue("al", false);
		});
		// The password typed while bob was chosen is written to bob when al is chosen, and cid,
		// chosen before, keeps pc.
		assertEquals("newpass", sm.data.getParameter("bob", "PASSWORD"));
		assertEquals("pc", sm.data.getParameter("cid", "PASSWORD"));
		// Delete removes al, the account chosen last, leaving bob and cid.
		ui(() -> af.resultsList.dispatchEvent(new KeyEvent(af.resultsList, KeyEvent.KEY_RELEASED, 0, 0, KeyEvent.VK_DELETE, (char)127)));
		assertEquals(Arrays.asList("bob", "cid"), sm.data.accountNames);
		ui(() -> {
			af.resultsList.setSelectedValue("bob", false);
			// al is no longer an account, so choosing it again leaves bob shown.
			af.resultsList.setSelectedValue("al", false);
		});
		assertEquals("bob", sm.accountProperties.accountName.getText());
	}

	@Test
	public void massDeleteOfAnAccountListedTwiceRemovesOnlyThatAccount() throws Exception {
		startWithAccounts();
		// Both characters are now named Alice and both belong to al, so the name filter lists al
		// twice.
		open("OpenCharFile", write("chars.scp", CHARS.replace("NAME=Bea", "NAME=Alice")));
		AccountFilter af = listAccounts();
		ui(() -> {
			af.characterNameBox.setSelected(true);
			af.characterNameField.setText("Alice");
			af.massDelete.setSelected(true);
		});
		// The count still says 2, but al is deleted only once and the other accounts stay.
		assertEquals("Accounts found: 2\n", answer("OK", () -> listButton(af).doClick(0)));
		assertEquals("bob cid", names(sm.accountList.accountList));
	}

	@Test
	public void dateFiltersCountWholeDaysAcrossMonthsOfEveryLength() throws Exception {
		start(DEFAULTS);
		AccountFilter af = listAccounts();
		Calendar day = Calendar.getInstance();
		SimpleDateFormat stored = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
		// For each of 400 days back from now, a date in FIRSTCONNECTDATE's format must give
		// exactly that many days, crossing month ends of 28 to 31 days and a year end; the
		// formatted date is the failure message.
		for (int days = 0; days < 400; days++) {
			assertEquals(stored.format(day.getTime()), days, af.getDateDifference(stored.format(day.getTime())));
			day.add(Calendar.DATE, -1);
		}
	}
}
