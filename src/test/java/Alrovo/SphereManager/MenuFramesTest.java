/*
 * Checks that choosing an already open frame again keeps that frame in use: an account list opened
 * before the file still gets the loaded names, and Options chosen twice still applies.
 */
package Alrovo.SphereManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;

import org.junit.Test;

public class MenuFramesTest extends Harness {

	@Test
	public void choosingAnOpenFrameAgainKeepsTheOpenFrameInUse() throws Exception {
		start(DEFAULTS);
		click("AccountList");
		File accounts = write("menu.scp", "[bob]" + NL + "PASSWORD=b" + NL + NL + "[al]" + NL + "PASSWORD=a" + NL + NL);
		answer("Open", accounts, () -> item("OpenAccountFile").doClick(0));
		assertEquals(2, sm.accountList.accountList.getModel().getSize());
		assertEquals("al", sm.accountList.accountList.getModel().getElementAt(0));

		click("Options");
		click("Options");
		ui(() -> sm.options.addload.doClick(0));
		// The ini is deleted first, so the check proves apply writes the file anew.
		new File("SphereManager.ini").delete();
		ui(() -> sm.options.apply.doClick(0));
		assertTrue(read(new File("SphereManager.ini")).contains("AddOnLoad=y"));
	}
}
