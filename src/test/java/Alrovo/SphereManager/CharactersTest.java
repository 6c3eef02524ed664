/*
 * Drives the character side of the program: opening and saving the world character file, the
 * Characters rows of the selected account, and the Details frame's flags, events, tags and account
 * field. Most tests use startWithFiles, so al owns Alice in row 0 and Bea in row 1. The helpers
 * select al and press a row's details button, save through the File menu, read an account's
 * CHARUID entry straight from its Hashtable, and click a box on the event thread.
 */
package Alrovo.SphereManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.io.File;
import java.util.Arrays;
import java.util.Hashtable;

import javax.swing.JCheckBox;
import javax.swing.JTabbedPane;

import org.junit.Test;

public class CharactersTest extends Harness {

	static String[] sortedLines(String text) {
		// Blank lines are collapsed and the lines sorted, so two texts compare by their lines
		// whatever order the save writes sections or keys in.
		String[] lines = text.replace(NL + NL, NL).split(NL);
		Arrays.sort(lines);
		return lines;
	}

	File saveChars() throws Exception {
		File saved = new File("saved-chars.scp").getAbsoluteFile();
		answer("Save", saved, () -> item("SaveCharFile").doClick(0));
		return saved;
	}

	void showCharacter(int row) throws Exception {
		ui(() -> {
			sm.accountList.accountList.setSelectedValue("al", true);
			sm.characters.details[row].doClick(0);
		});
	}

	Object charUids(String account) {
		// The value is compared with a List in the tests, one entry per CHARUID line.
		return ((Hashtable)sm.data.accounts.get(sm.data.getAccountID(account))).get("CHARUID");
	}

	void tick(JCheckBox box) throws Exception {
		ui(() -> box.doClick(0));
	}

	@Test
	public void openCharFileReadsEachCharacterOnceAndReportsAMissingFile() throws Exception {
		start(DEFAULTS);
		assertTrue(open("OpenCharFile", new File("missing.scp").getAbsoluteFile()).contains("The character file could not be found."));
		File chars = write("chars.scp", CHARS);
		open("OpenCharFile", chars);
		// Opening the same file twice must not add its characters again, and sm.cfm keeps a single
		// item.
		open("OpenCharFile", chars);
		assertEquals(Arrays.asList("Alice", "Bea"), sm.data.charNames);
		assertEquals(1, sm.cfm.items.length);
	}

	@Test
	public void savingAnUneditedFileGivesBackTheSameLines() throws Exception {
		startWithFiles();
		String saved = read(saveChars());
		// The two leading comment lines and the first header stay at the top; the rest, the item
		// section included, only has to match as a sorted set of lines.
		assertTrue(saved.startsWith(lines("// test world file", "// saved by the server", "[WORLDCHAR c_man]")));
		assertEquals(Arrays.asList(sortedLines(CHARS)), Arrays.asList(sortedLines(saved)));
	}

	@Test
	public void charactersListsTheAccountsCharactersShowsAndRemovesOne() throws Exception {
		startWithFiles();
		showCharacter(1);
		assertEquals("Alice", sm.characters.cn[0].getText());
		assertEquals("Bea", sm.details.chname.getText());
		// Removing Alice in row 0 moves Bea up, and drops Alice both from charNames and from al's
		// CHARUID list.
		ui(() -> sm.characters.remove[0].doClick(0));
		assertEquals("Bea", sm.characters.cn[0].getText());
		assertEquals("", sm.characters.cn[1].getText());
		assertEquals(Arrays.asList("Bea"), sm.data.charNames);
		assertEquals(Arrays.asList("040002"), charUids("al"));
	}

	@Test
	public void eachCharacterShowsItsOwnFlagsAndABoxChangesTheHex() throws Exception {
		startWithFiles();
		Details d = sm.details;
		showCharacter(0);
		assertTrue(d.invul.isSelected() && d.war.isSelected());
		// FLAGS=21 ticks invul and war; ticking dead turns the hex 21 into 23.
		assertEquals("21", d.showFlags.getText());
		tick(d.dead);
		assertEquals("23", d.showFlags.getText());
		showCharacter(1);
		// Showing Bea resets every box to her own FLAGS, and Alice's dead tick is dropped because
		// it was never applied, so she keeps 21.
		assertFalse(d.invul.isSelected() || d.war.isSelected() || d.dead.isSelected());
		assertEquals("0", d.showFlags.getText());
		tick(d.fly);
		ui(() -> d.charApply.doClick(0));
		assertEquals("100000", sm.data.getCharParameter("040002", "FLAGS"));
		assertEquals("21", sm.data.getCharParameter("040001", "FLAGS"));
	}

	@Test
	public void eventsAndTagsAreEditedThroughTheRightClickItemsAndApplied() throws Exception {
		startWithFiles();
		Details d = sm.details;
		showCharacter(0);
		assertEquals("c_man_gm", d.body.getText());
		// Tab 3 is selected first so the events list is showing when the right-click reaches it.
		ui(() -> find(d, JTabbedPane.class).setSelectedIndex(3));
		// A button-3 press that is a popup trigger must open the events popup.
		ui(() -> d.eventsList.dispatchEvent(new MouseEvent(d.eventsList, MouseEvent.MOUSE_PRESSED, 0,
			InputEvent.BUTTON3_DOWN_MASK, 5, 5, 1, true, MouseEvent.BUTTON3)));
		assertTrue(d.eventsRightClick.isVisible());
		ui(() -> d.eventsRightClick.setVisible(false));
		// Edit and Remove with nothing selected only give messages.
		assertEquals("Select an entry to edit.\n", answer("OK", () -> d.eventEdit.doClick(0)));
		assertEquals("Select an entry to remove.\n", answer("OK", () -> d.tagRemove.doClick(0)));

		ui(() -> {
			d.eventAdd.doClick(0);
			sm.addString.addedString.setText("e_new");
			sm.addString.addAddedString.doClick(0);
			d.eventsList.setSelectedValue("e_new", false);
			d.eventEdit.doClick(0);
			sm.editString.editedString.setText("e_newer");
			sm.editString.editEditedString.doClick(0);
			d.eventsList.setSelectedValue("e_one", false);
			d.eventRemove.doClick(0);
			d.tagAdd.doClick(0);
			sm.addString.addedString.setText("mood=calm");
			sm.addString.addAddedString.doClick(0);
			// A tag typed as mood=calm is listed with the TAG. prefix, so it is selected by that
			// text.
			d.tagsList.setSelectedValue("TAG.mood=calm", false);
			d.tagEdit.doClick(0);
			sm.editString.editedString.setText("mood=glad");
			sm.editString.editEditedString.doClick(0);
			d.tagsList.setSelectedValue("TAG.color=red", false);
			d.tagRemove.doClick(0);
			d.chname.setText("Alicia");
			d.str.setText("55");
			d.charApply.doClick(0);
		});
		String saved = read(saveChars());
		// The kept e_two comes first with the new event after it, and the new tag is written in
		// the tag lines' place, just before NPC=0.
		assertTrue(saved.contains(lines("EVENTS=e_two", "EVENTS=e_newer")));
		assertTrue(saved.contains(lines("TAG.mood=glad", "NPC=0")));
		assertFalse(saved.contains("e_one") || saved.contains("color"));
		assertTrue(saved.contains("NAME=Alicia") && saved.contains("STR=55"));
		// Splitting on the text and subtracting one counts its occurrences, so the body line is
		// written once and not duplicated by the apply.
		assertEquals(1, saved.split("BODY=c_man_gm").length - 1);
	}

	@Test
	public void typingAnotherAccountMovesTheCharacter() throws Exception {
		startWithFiles();
		showCharacter(0);
		ui(() -> {
			// Typing another account and applying moves Alice: her ACCOUNT becomes bob, bob is
			// selected in the list, and her CHARUID moves from al to bob.
			sm.details.account.setText("bob");
			sm.details.charApply.doClick(0);
		});
		assertEquals("bob", sm.data.getCharParameter("040001", "ACCOUNT"));
		assertEquals("bob", sm.accountList.accountList.getSelectedValue());
		assertEquals("Alice", sm.characters.cn[0].getText());
		assertEquals(Arrays.asList("040001"), charUids("bob"));
		assertEquals(Arrays.asList("040002"), charUids("al"));
	}
}
