/*
 * Checks that Options apply writes SphereManager.ini with a fixed order of sections and keys, and
 * that a new SphereManager started afterwards reads it back. Autoload then opens both chosen
 * files, and an ini with no Languages section still starts with the default texts.
 */
package Alrovo.SphereManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;

import org.junit.Test;

public class OptionsTest extends Harness {

	@Test
	public void applyWritesTheSettingsThatTheNextStartUses() throws Exception {
		start(DEFAULTS);
		File accounts = write("accounts.scp", ACCOUNTS), chars = write("chars.scp", CHARS);
		click("Options");
		Options o = sm.options;
		answer("Open", accounts, () -> o.accubrowse.doClick(0));
		answer("Open", chars, () -> o.charbrowse.doClick(0));
		ui(() -> {
			o.accuload.doClick(0);
			o.charload.doClick(0);
			o.shouldSaveOnQuit.doClick(0);
			o.apply.doClick(0);
		});
		assertEquals(lines("[General]", "AccuAutoLoad=y", "CharAutoLoad=y", "SaveOnQuit=n", "AddOnLoad=n", "[Paths]",
			"Sphereaccu.scp=" + accounts, "SphereChar.scp=" + chars, "[Languages]", "Language=Default",
			"CurrentLanguage=Default"), read(new File("SphereManager.ini")));
		// close disposes the first run's windows before the second one is built from the written
		// ini.
		close();

		sm = new SphereManager();
		assertFalse(sm.data.iniSaveOnQuit);
		assertEquals("Default", sm.data.selectedLanguage);
		// With AccuAutoLoad=y, the constructor itself loads the 3 fixture accounts, and
		// CharAutoLoad=y loads the 2 characters.
		assertEquals(3, sm.accountList.accountList.getModel().getSize());
		assertEquals(2, sm.data.charNames.size());
	}

	@Test
	public void applyWithNoLanguageChosenStillStartsNextTime() throws Exception {
		start("[General]", "CurrentLanguage=Default");
		click("Options");
		ui(() -> sm.options.apply.doClick(0));
		// With no language chosen, apply still writes CurrentLanguage=Default as the file's last
		// line.
		assertTrue(read(new File("SphereManager.ini")).endsWith("CurrentLanguage=Default" + NL));
		close();
		sm = new SphereManager();
		assertEquals("Account List", sm.accountList.getTitle());
	}
}
