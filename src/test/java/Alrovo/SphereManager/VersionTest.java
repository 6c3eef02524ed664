/*
 * Starts stubs/UpdateServer.java as a child Java process on a free port and points the JVM's http
 * proxy at it, so the program's version request goes to that process. stop kills the process and
 * clears both proxy properties after each test, so the other tests never use the proxy.
 */
package Alrovo.SphereManager;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.net.ServerSocket;
import java.net.Socket;

import org.junit.After;
import org.junit.Test;

/** The version check, run against the update server's stand-in in stubs/ through the JVM's proxy settings. */
public class VersionTest extends Harness {
	Process server;

	void serve(String folder) throws Exception {
		int port;
		// Binding port 0 yields a port that is free at that moment; it is closed at once so that
		// the child can bind it.
		try (ServerSocket free = new ServerSocket(0)) {
			port = free.getLocalPort();
		}
		File stubs = new File(System.getProperty("basedir", "../.."), "stubs");
		server = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", new File(stubs, "UpdateServer.java").getPath(),
			String.valueOf(port), folder).redirectErrorStream(true).start();
		// Tries to connect up to 200 times, 100 ms apart, so up to about 20 seconds, until the
		// server accepts connections.
		for (int i = 0; i < 200; i++) {
			try (Socket s = new Socket("127.0.0.1", port)) {
				break;
			} catch (Exception notYet) {
				Thread.sleep(100);
			}
		}
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(port));
	}

	@After
	public void stop() throws Exception {
		if (server != null)
			server.destroy();
		System.clearProperty("http.proxyHost");
		System.clearProperty("http.proxyPort");
	}

	@Test
	public void latestVersionTellsWhetherThePublishedOneDiffers() throws Exception {
		// AddOnLoad=y makes the version check run while the program starts, so the constructor
		// itself runs inside answer.
		write("SphereManager.ini", lines("[General]", "AddOnLoad=y"));
		serve(new File(System.getProperty("basedir", "../.."), "stubs/updates").getPath());
		assertEquals("You have the latest version: 0.08.00\n", answer("OK", () -> sm = new SphereManager()));
		server.destroy();
		server.waitFor();

		new File("newer").mkdir();
		// This folder serves a version text that differs from the program's own, which gives the
		// "available" message.
		write("newer/SphereManagerCurrentVersion.html", "0.09.00");
		serve("newer");
		assertEquals("Version 0.09.00 is available.\n", answer("OK", () -> item("LatestVersion").doClick(0)));
		server.destroy();
		server.waitFor();
		// With the server stopped, nothing answers on the proxy port, so the fetch fails with the
		// message.
		assertEquals("The latest version could not be fetched.\n", answer("OK", () -> item("LatestVersion").doClick(0)));
	}
}
