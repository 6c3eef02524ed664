package Alrovo.SphereManager;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Window;
import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.junit.After;

/**
 * Starts the program as a user does, from SphereManager.ini in the working folder (under target/),
 * and drives it on the event thread. Modal dialogs are answered from another thread.
 */
public abstract class Harness {
	static final String NL = System.getProperty("line.separator");
	static final String[] DEFAULTS = {"[General]", "SaveOnQuit=y", "[Languages]", "Language=Default", "CurrentLanguage=Default"};
	static final String ACCOUNTS = lines("[bob]", "PASSWORD=pb", "JAIL=1", "TOTALCONNECTTIME=500",
		"FIRSTCONNECTDATE=2001/02/03 10:00:00", "FIRSTIP=127.0.0.1", "LASTIP=127.0.0.2", "", "[Cid]", "PASSWORD=pc",
		"CHARUID=040009", "", "[al]", "PLEVEL=GM", "PASSWORD=pa", "TOTALCONNECTTIME=100",
		"FIRSTCONNECTDATE=2002/03/04 10:00:00", "EMAIL=al@mail.example", "CHARUID=040001", "CHARUID=040002", "");
	static final String CHARS = lines("// test world file", "// saved by the server", "[WORLDCHAR c_man]",
		"SERIAL=040001", "NAME=Alice", "ACCOUNT=al", "BODY=c_man_gm", "FLAGS=21", "EVENTS=e_one", "EVENTS=e_two", "TAG.color=red",
		"NPC=0", "STR=50", "DEX=40", "INT=30", "KARMA=100", "FAME=200", "KILLS=3", "DEATHS=1", "Magery=500", "",
		"[WORLDCHAR c_woman]", "SERIAL=040002", "NAME=Bea", "ACCOUNT=al", "STR=60", "DEX=20", "INT=20", "KARMA=50",
		"FAME=10", "KILLS=1", "DEATHS=2", "Magery=100", "Hiding=300", "", "[WORLDITEM i_gold]", "SERIAL=050001",
		"AMOUNT=100", "[EOF]");
	static final List<Throwable> uncaught = new ArrayList<Throwable>();
	SphereManager sm;

	static {
		Thread.setDefaultUncaughtExceptionHandler((t, e) -> uncaught.add(e));
	}

	static String lines(String... lines) {
		return String.join(NL, lines) + NL;
	}

	public SphereManager start(String... iniLines) throws Exception {
		uncaught.clear();
		write("SphereManager.ini", lines(iniLines));
		sm = new SphereManager();
		return sm;
	}

	@After
	public void close() throws Exception {
		ui(() -> {
			for (Window w : Window.getWindows())
				w.dispose();
		});
		if (!uncaught.isEmpty())
			throw new AssertionError("thrown on the event thread", uncaught.get(0));
	}

	/** Opens the file through File > OpenAccountFile, or OpenCharFile, and the chooser. */
	String open(String key, File file) throws Exception {
		return answer("Open", file, () -> item(key).doClick(0));
	}

	/** Starts the program and opens both fixture files. */
	void startWithFiles() throws Exception {
		start(DEFAULTS);
		open("OpenAccountFile", write("accounts.scp", ACCOUNTS));
		open("OpenCharFile", write("chars.scp", CHARS));
	}

	static File write(String name, String content) throws Exception {
		File f = new File(name).getAbsoluteFile();
		Files.write(f.toPath(), content.getBytes());
		return f;
	}

	static String read(File f) throws Exception {
		return new String(Files.readAllBytes(f.toPath()));
	}

	/** Runs the action on the event thread and rethrows what it throws. */
	static void ui(Runnable action) throws Exception {
		try {
			SwingUtilities.invokeAndWait(action);
		} catch (InvocationTargetException e) {
			if (e.getCause() instanceof Exception)
				throw (Exception)e.getCause();
			throw (Error)e.getCause();
		}
	}

	/** Waits up to ten seconds for what the event thread does later, such as loading a page. */
	static void waitFor(java.util.function.BooleanSupplier done) throws Exception {
		for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
			Thread.sleep(50);
			ui(() -> {});
		}
		if (!done.getAsBoolean())
			throw new AssertionError("timed out");
	}

	/** The menu item whose label is the text of key. */
	JMenuItem item(String key) {
		String label = sm.data.texts.getString(key);
		for (int i = 0; i < sm.main.menuBar.getMenuCount(); i++) {
			JMenu menu = sm.main.menuBar.getMenu(i);
			for (int j = 0; j < menu.getItemCount(); j++)
				if (menu.getItem(j) != null && label.equals(menu.getItem(j).getText()))
					return menu.getItem(j);
		}
		throw new AssertionError("no menu item " + key);
	}

	void click(String key) throws Exception {
		JMenuItem item = item(key);
		ui(() -> item.doClick(0));
	}

	/**
	 * Runs the action and answers every modal dialog it opens: a message by the button labelled
	 * button, a file chooser by choosing file and pressing Open or Save, or Cancel when button is
	 * "Cancel". Returns the dialogs' texts, one a line.
	 */
	static String answer(String button, File file, Runnable action) throws Exception {
		List<Window> seen = new ArrayList<Window>();
		StringBuffer texts = new StringBuffer();
		Thread watcher = new Thread(() -> {
			while (!Thread.currentThread().isInterrupted()) {
				for (Window w : Window.getWindows()) {
					if (w instanceof Dialog && w.isShowing() && !seen.contains(w)) {
						seen.add(w);
						texts.append(textOf(w)).append('\n');
						SwingUtilities.invokeLater(() -> press(w, button, file));
					}
				}
				try {
					Thread.sleep(30);
				} catch (InterruptedException e) {
					return;
				}
			}
		});
		watcher.start();
		try {
			ui(action);
		} finally {
			watcher.interrupt();
			watcher.join();
		}
		return texts.toString();
	}

	static String answer(String button, Runnable action) throws Exception {
		return answer(button, null, action);
	}

	static void press(Window w, String button, File file) {
		JFileChooser chooser = find(w, JFileChooser.class);
		if (chooser != null) {
			chooser.setSelectedFile(file);
			if ("Cancel".equals(button))
				chooser.cancelSelection();
			else
				chooser.approveSelection();
			return;
		}
		for (AbstractButton b : all(w, AbstractButton.class))
			if (button.equals(b.getText())) {
				b.doClick(0);
				return;
			}
		w.dispose();
	}

	static String textOf(Window w) {
		JOptionPane pane = find(w, JOptionPane.class);
		if (pane != null)
			return String.valueOf(pane.getMessage());
		String text = ((Dialog)w).getTitle();
		for (JLabel l : all(w, JLabel.class))
			text += " " + l.getText();
		return text;
	}

	static <T> T find(Component c, Class<T> type) {
		List<T> found = all(c, type);
		return found.isEmpty() ? null : found.get(0);
	}

	static <T> List<T> all(Component c, Class<T> type) {
		List<T> found = new ArrayList<T>();
		if (type.isInstance(c))
			found.add(type.cast(c));
		if (c instanceof Container)
			for (Component child : ((Container)c).getComponents())
				found.addAll(all(child, type));
		return found;
	}
}
