/*
 * Checks what the program shows when it starts and what its Help, About and Quit items do. Start
 * opens four internal frames, each listed in the Window menu with a ctrl-digit accelerator. Help
 * loads its page from the classpath and follows its anchors. Quit asks whether to save, and the
 * program keeps running on Cancel or when the save fails.
 */
package Alrovo.SphereManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.net.URL;

import javax.swing.JEditorPane;
import javax.swing.JInternalFrame;
import javax.swing.JMenuItem;
import javax.swing.event.HyperlinkEvent;

import org.junit.Test;

public class StartTest extends Harness {

	@Test
	public void startOpensTheFourFramesAndTheWindowMenuBringsOneForward() throws Exception {
		start(DEFAULTS);
		String[] titles = {"Account List", "Account Properties", "Characters", "Details"};
		assertEquals(4, sm.main.win.getItemCount());
		for (int i = 0; i < titles.length; i++) {
			JInternalFrame frame = (JInternalFrame)sm.data.internalFrames.get(titles[i]);
			assertTrue(titles[i], frame.isVisible());
			JMenuItem item = sm.main.win.getItem(i);
			assertEquals(titles[i], item.getText());
			// (i + 1) % 10 gives ctrl 1 to ctrl 4 for the four frames.
			assertEquals("ctrl pressed " + ((i + 1) % 10), item.getAccelerator().toString());
		}
		assertTrue(sm.main.window.isShowing());
		// Items are clicked from the last to the first, so each click has to bring a different
		// frame forward.
		for (int i = 3; i >= 0; i--) {
			JMenuItem item = sm.main.win.getItem(i);
			ui(() -> item.doClick(0));
			assertTrue(titles[i], ((JInternalFrame)sm.data.internalFrames.get(titles[i])).isSelected());
		}
	}

	@Test
	public void helpShowsItsPageAndFollowsItsLinks() throws Exception {
		start(DEFAULTS);
		click("Help");
		JEditorPane pane = find((JInternalFrame)sm.data.internalFrames.get("Help"), JEditorPane.class);
		// The page loads later on the event thread, so waitFor polls until the anchor text has
		// arrived.
		waitFor(() -> pane.getPage() != null && pane.getText().contains("#tools"));
		assertTrue(pane.getPage().toString().endsWith("Alrovo/SphereManager/Help.html"));
		assertTrue(pane.getText().contains("href=\"#tools\""));
		URL link = new URL(pane.getPage(), "#tools");
		// An ACTIVATED event for the #tools link must move the page to that anchor.
		ui(() -> pane.fireHyperlinkUpdate(new HyperlinkEvent(pane, HyperlinkEvent.EventType.ACTIVATED, link)));
		waitFor(() -> "tools".equals(pane.getPage().getRef()));
	}

	@Test
	public void aboutShowsTheVersion() throws Exception {
		start(DEFAULTS);
		assertTrue(answer("OK", () -> item("About").doClick(0)).contains("SphereManager v 0.08.00"));
	}

	@Test
	public void quitAsksToSaveAndCancelKeepsTheProgramRunning() throws Exception {
		start(DEFAULTS);
		assertTrue(answer("Cancel", () -> item("Quit").doClick(0)).contains("Save the opened files before quitting?"));
		assertTrue(sm.main.window.isShowing());
		assertTrue(sm.data.running);
		// Cancel leaves the save-on-quit request pending as well as the program running.
		assertTrue(sm.data.mustSaveOnQuit);
	}

	@Test
	public void quitSavingAFileThatCannotBeWrittenSaysSoAndKeepsTheProgramRunning() throws Exception {
		start(DEFAULTS);
		File accounts = new File("quit.scp").getAbsoluteFile();
		accounts.delete();
		open("OpenAccountFile", write(accounts.getName(), ACCOUNTS));
		// The opened file is replaced by a folder of the same name, so saving on quit fails;
		// answering Yes must give the message and keep the program running.
		accounts.delete();
		accounts.mkdir();
		assertTrue(answer("Yes", () -> item("Quit").doClick(0)).contains("The file could not be saved."));
		assertTrue(sm.main.window.isShowing());
		assertTrue(sm.data.running && sm.data.mustSaveOnQuit);
	}
}
