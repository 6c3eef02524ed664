/*
 * Builds the application's main window: a screen-sized frame whose desktop pane holds the internal
 * tool frames, topped by a localized menu bar whose items open file choosers, build tool frames or
 * quit. Menu handlers share state through dataManager, whose accountFile and charFile fields are
 * set from a chooser before the file managers in sphereManager are asked to load or save them.
 * Tool frames register in dataManager.windowNames and internalFrames, and generateMenu rebuilds
 * the Window menu from those lists so each entry can reselect its frame. Closing the frame and
 * choosing Quit run the same save-on-quit check.
 */
package Alrovo.SphereManager;

import java.awt.Image;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.beans.PropertyVetoException;
import java.io.UncheckedIOException;

import javax.swing.JDesktopPane;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JInternalFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.KeyStroke;

public class Main {
	
	/**
	 * Shared application state: localized texts, colours, flags and the file paths that the menu
	 * handlers read and write.
	 */
	DataManager dataManager;
	SphereManager sphereManager;
	JDesktopPane mainPane;
	/**
	 * Each of the four choosers is replaced by a new instance on every menu click, so each dialog
	 * opens at the path dataManager holds at that moment.
	 */
	JFileChooser jfc;
	JFileChooser charOpenjfc;
	JFileChooser jfcs;
	JFileChooser charSavejfc;
	JFrame window;
	JMenuBar menuBar;
	JMenu file;
	JMenu edit;
	JMenu tools;
	JMenu win;
	JMenu helpMenu;
	JMenuItem open;
	JMenuItem charOpen;
	JMenuItem save;
	JMenuItem charSave;
	JMenuItem quit;
	JMenuItem create;
	JMenuItem remove;
	JMenuItem view;
	JMenuItem search;
	JMenuItem accountList;
	JMenuItem accountProperties;
	JMenuItem characters;
	JMenuItem details;
	JMenuItem listAccounts;
	JMenuItem statistics;
	JMenuItem options;
	JMenuItem version;
	JMenuItem help;
	JMenuItem about;
	

	/**
	 * Both arguments must already be set up, since the title, the background and every menu label
	 * are read from dataManager here.
	 */
	public Main(SphereManager sphereManager, DataManager dataManager) {
		
		this.sphereManager = sphereManager;
		this.dataManager = dataManager;
		
		// The title carries dataManager.version; the desktop pane takes the same purple that the
		// Options frame uses.
		window = new JFrame("Sphere Manager - v"+dataManager.version);
		mainPane = new JDesktopPane();
		mainPane.setBackground(dataManager.purple);
		window.getContentPane().add(mainPane);
		window.addWindowListener(new WL());
		createMenuBar();
		Image im = Toolkit.getDefaultToolkit().getImage(getClass().getResource("Logo.jpg"));
		window.setIconImage(im);
		// Closing does nothing by default, so the frame only goes away through WL.windowClosing,
		// which may first ask to save.
		window.setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
		// pack lays the frame out before it is stretched to the full screen size; nothing here
		// makes it visible.
		window.pack();
		window.setSize(Toolkit.getDefaultToolkit().getScreenSize());
	
		
	}
	
	// All main menu methods
	
	public void createMenuBar() {
		
		menuBar = new JMenuBar();
		
		file = new JMenu (dataManager.texts.getString("File"));
		edit = new JMenu (dataManager.texts.getString("Edit"));
		tools = new JMenu (dataManager.texts.getString("Tools"));
		win = new JMenu (dataManager.texts.getString("Window"));
		helpMenu = new JMenu (dataManager.texts.getString("?"));
		
		menuBar.add(file);
		menuBar.add(edit);
		menuBar.add(tools);
		menuBar.add(win);
		menuBar.add(helpMenu);
		
		// Each mnemonic is the first character of its localized string, so every mnemonic key must
		// map to a non-empty text or charAt(0) throws StringIndexOutOfBoundsException.
		file.setMnemonic(dataManager.texts.getString("FileMnemonic").charAt(0));
		edit.setMnemonic(dataManager.texts.getString("EditMnemonic").charAt(0));
		tools.setMnemonic(dataManager.texts.getString("ToolsMnemonic").charAt(0));
		win.setMnemonic(dataManager.texts.getString("WindowMnemonic").charAt(0));
		
		open = new JMenuItem(dataManager.texts.getString("OpenAccountFile"));
		open.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent ae) {
				// Starting the chooser at the current accountFile opens it at the file handled
				// last.
				jfc = new JFileChooser(dataManager.accountFile);
				jfc.setDialogTitle(dataManager.texts.getString("msg12"));
				jfc.setMultiSelectionEnabled(false);
				// The chooser fires this for both approve and cancel. Only approve replaces
				// accountFile and triggers a reload.
				jfc.addActionListener(new ActionListener() {
					public void actionPerformed(ActionEvent ae) {
						if (ae.getActionCommand().equals(JFileChooser.APPROVE_SELECTION)) {
							dataManager.accountFile = jfc.getSelectedFile();
							sphereManager.afm.openNewAccountFile();
						}

					}
				});
				// The dialog is modal over the main window, so the chooser's listener has run by
				// the time this call returns.
				jfc.showOpenDialog(window);
			}
		});
		open.setMnemonic(dataManager.texts.getString("OpenAccountFileMnemonic").charAt(0));
		open.setAccelerator(KeyStroke.getKeyStroke("control O"));
		file.add(open);
		
		charOpen = new JMenuItem(dataManager.texts.getString("OpenCharFile"));
		charOpen.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent ae) {
				// Same flow as the account file, but for charFile and the character file manager
				// cfm.
				charOpenjfc = new JFileChooser(dataManager.charFile);
				charOpenjfc.setDialogTitle(dataManager.texts.getString("msg13"));
				charOpenjfc.setMultiSelectionEnabled(false);
				charOpenjfc.addActionListener(new ActionListener() {
					public void actionPerformed(ActionEvent ae) {
						if (ae.getActionCommand().equals(JFileChooser.APPROVE_SELECTION)) {
							dataManager.charFile = charOpenjfc.getSelectedFile();
							sphereManager.cfm.openNewCharFile();
						}

					}
				});
				charOpenjfc.showOpenDialog(window);
			}
		});
		charOpen.setMnemonic(dataManager.texts.getString("OpenCharFileMnemonic").charAt(0));
		charOpen.setAccelerator(KeyStroke.getKeyStroke("control alt O"));
		file.add(charOpen);
		
		file.addSeparator();
		
		save = new JMenuItem(dataManager.texts.getString("SaveAccountFile"));
		save.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent ae) {
				// The save chooser also starts at accountFile, so after an approved save a later
				// open or save starts from the new location.
				jfcs = new JFileChooser(dataManager.accountFile);
				jfcs.setDialogTitle(dataManager.texts.getString("msg14"));
				jfcs.setMultiSelectionEnabled(false);
				jfcs.addActionListener(new ActionListener() {
					public void actionPerformed(ActionEvent ae) {
						if (ae.getActionCommand().equals(JFileChooser.APPROVE_SELECTION)) {
							// The path is replaced before the save is tried, so a failed write
							// still leaves accountFile pointing at the chosen file.
							dataManager.accountFile = jfcs.getSelectedFile();
							// A file that cannot be written is reported, not passed over.
							try {
								sphereManager.afm.saveAccountFile();
							} catch (UncheckedIOException uioe) {
								JOptionPane.showMessageDialog(window, dataManager.texts.getString("error16"));
							}
						}

					}
				});
				jfcs.showSaveDialog(window);
			}
		});
		save.setMnemonic(dataManager.texts.getString("SaveAccountFileMnemonic").charAt(0));
		save.setAccelerator(KeyStroke.getKeyStroke("control S"));
		file.add(save);
		
		charSave = new JMenuItem(dataManager.texts.getString("SaveCharFile"));
		charSave.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent ae) {
				charSavejfc = new JFileChooser(dataManager.charFile);
				charSavejfc.setDialogTitle(dataManager.texts.getString("msg15"));
				charSavejfc.setMultiSelectionEnabled(false);
				charSavejfc.addActionListener(new ActionListener() {
					public void actionPerformed(ActionEvent ae) {
						if (ae.getActionCommand().equals(JFileChooser.APPROVE_SELECTION)) {
							// Same order as the account save: charFile changes first, then cfm
							// writes it, and error16 is shown if that throws UncheckedIOException.
							dataManager.charFile = charSavejfc.getSelectedFile();
							try {
								sphereManager.cfm.saveCharFile();
							} catch (UncheckedIOException uioe) {
								JOptionPane.showMessageDialog(window, dataManager.texts.getString("error16"));
							}
						}

					}
				});
				charSavejfc.showSaveDialog(window);
			}
		});
		charSave.setMnemonic(dataManager.texts.getString("SaveCharFileMnemonic").charAt(0));
		charSave.setAccelerator(KeyStroke.getKeyStroke("control alt S"));
		file.add(charSave);
		
		file.addSeparator();
		
		quit = new JMenuItem(dataManager.texts.getString("Quit"));
		quit.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent ae) {
				// Exits at once unless saving on quit is enabled and mustSaveOnQuit is set; in
				// that case the flag is cleared before the SaveOnQuit dialog opens, so a second
				// Quit or window close exits straight away instead of asking again.
				if (dataManager.iniSaveOnQuit) {
					if (dataManager.mustSaveOnQuit) {
						dataManager.mustSaveOnQuit = false;
						new SaveOnQuit(sphereManager, dataManager, sphereManager.main);
					} else {
						// running is cleared before the process ends; both direct exits here use
						// status -1.
						dataManager.running = false;
						System.exit(-1);
					}
				} else {
					dataManager.running = false;
					System.exit(-1);
				}
			}
		});
		quit.setMnemonic(dataManager.texts.getString("QuitMnemonic").charAt(0));
		quit.setAccelerator(KeyStroke.getKeyStroke("control Q"));
		file.add(quit);
		
		create = new JMenuItem(dataManager.texts.getString("CreateNewAccount"));
		create.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent ae) {
				// The new object goes straight into sphereManager.ca, with no lookup in
				// internalFrames as the Tools items do.
				sphereManager.ca = new CreateAccount(dataManager.texts.getString("CreateNewAccount"), true, true, true, true, sphereManager.main, dataManager, sphereManager);
			}
		});
		create.setMnemonic(dataManager.texts.getString("CreateNewAccountMnemonic").charAt(0));
		create.setAccelerator(KeyStroke.getKeyStroke("control C"));
		edit.add(create);
		
		remove = new JMenuItem(dataManager.texts.getString("RemoveSelectedAccount"));
		remove.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent ae) {
				// getSelectedIndex returns -1 when no row is selected, which shows error1 instead
				// of removing; otherwise the selected value is cast to String and passed as the
				// account name.
				if (sphereManager.accountList.accountList.getSelectedIndex() != -1) {
					dataManager.removeAccount((String)sphereManager.accountList.accountList.getSelectedValue());
				} else {
					JOptionPane.showMessageDialog(window, dataManager.texts.getString("error1"));
				}
			}
		});
		remove.setMnemonic(dataManager.texts.getString("RemoveSelectedAccountMnemonic").charAt(0));
		remove.setAccelerator(KeyStroke.getKeyStroke("control R"));
		edit.add(remove);
		
		edit.addSeparator();
		
		search = new JMenuItem(dataManager.texts.getString("Find"));
		search.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent ae) {
				sphereManager.search = new Search(dataManager.texts.getString("Find"), true, true, true, true, sphereManager.main, dataManager, sphereManager);
			}
		});
		search.setMnemonic(dataManager.texts.getString("FindMnemonic").charAt(0));
		search.setAccelerator(KeyStroke.getKeyStroke("control F"));
		edit.add(search);
		
		accountList = new JMenuItem(dataManager.texts.getString("AccountList"));
		accountList.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent ae) {
				// Each Tools item builds its internal frame, or only selects the one already open
				// under that title; the field then holds the open frame, which the others read.
				new AccountList(dataManager.texts.getString("AccountList"), true, true, true, true, sphereManager.main, dataManager, sphereManager);
				// If no frame is registered under this title, the field is set to null.
				sphereManager.accountList = (AccountList)dataManager.internalFrames.get(dataManager.texts.getString("AccountList"));
			}
		});
		tools.add(accountList);
		
		accountProperties = new JMenuItem(dataManager.texts.getString("AccountProperties"));
		accountProperties.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent ae) {
				new AccountProperties(dataManager.texts.getString("AccountProperties"), true, true, true, true, sphereManager.main, dataManager, sphereManager);
				sphereManager.accountProperties = (AccountProperties)dataManager.internalFrames.get(dataManager.texts.getString("AccountProperties"));
			}
		});
		tools.add(accountProperties);
		
		characters = new JMenuItem(dataManager.texts.getString("Characters"));
		characters.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent ae) {
				new Characters(dataManager.texts.getString("Characters"), true, true, true, true, sphereManager.main, dataManager, sphereManager);
				sphereManager.characters = (Characters)dataManager.internalFrames.get(dataManager.texts.getString("Characters"));
			}
		});
		tools.add(characters);
		
		details = new JMenuItem(dataManager.texts.getString("Details"));
		details.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent ae) {
				new Details(dataManager.texts.getString("Details"), true, true, true, true, sphereManager.main, dataManager, sphereManager);
				sphereManager.details = (Details)dataManager.internalFrames.get(dataManager.texts.getString("Details"));
			}
		});
		tools.add(details);
		
		tools.addSeparator();
		
		statistics = new JMenuItem(dataManager.texts.getString("Statistics"));
		statistics.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent ae) {
				// Statistics keeps whatever object is built, without reading it back from
				// internalFrames.
				sphereManager.statistics = new Statistics(dataManager.texts.getString("Statistics"), true, true, true, true, sphereManager.main, dataManager, sphereManager);
			}
		});
		statistics.setMnemonic(dataManager.texts.getString("StatisticsMnemonic").charAt(0));
		tools.add(statistics);
		
		listAccounts = new JMenuItem(dataManager.texts.getString("ListAccounts"));
		listAccounts.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent ae) {
				new AccountFilter(dataManager.texts.getString("ListAccounts"), true, true, true, true, sphereManager.main, dataManager, sphereManager);
				sphereManager.af = (AccountFilter)dataManager.internalFrames.get(dataManager.texts.getString("ListAccounts"));
			}
		});
		listAccounts.setMnemonic(dataManager.texts.getString("ListAccountsMnemonic").charAt(0));
		tools.add(listAccounts);
		
		tools.addSeparator();
		
		options = new JMenuItem(dataManager.texts.getString("Options"));
		options.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent ae) {
				// The frame is titled and registered under ConfigurationOptions rather than the
				// Options menu label, so the lookup on the next line has to use that same key.
				new Options(dataManager.texts.getString("ConfigurationOptions"), true, true, true, true, sphereManager.main, dataManager, sphereManager);
				sphereManager.options = (Options)dataManager.internalFrames.get(dataManager.texts.getString("ConfigurationOptions"));
			}
		});
		options.setMnemonic(dataManager.texts.getString("OptionsMnemonic").charAt(0));
		options.setAccelerator(KeyStroke.getKeyStroke("control P"));
		tools.add(options);
		
		
		version = new JMenuItem(dataManager.texts.getString("LatestVersion"));
		version.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent ae) {
				// Add and About are built on the main JFrame, not inside the desktop pane.
				sphereManager.add = new Add(window, dataManager);
			}
		});
		helpMenu.add(version);
		
		help = new JMenuItem(dataManager.texts.getString("Help"));
		help.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent ae) {
				sphereManager.help = new Help(dataManager.texts.getString("Help"), true, true, true, true, sphereManager.main, dataManager, sphereManager);
			}
		});
		// F1 opens Help with no modifier key.
		help.setAccelerator(KeyStroke.getKeyStroke("F1"));
		helpMenu.add(help);
		
		about = new JMenuItem(dataManager.texts.getString("About"));
		about.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent ae) {
				sphereManager.about = new About(window, dataManager);
			}
		});
		helpMenu.add(about);
		
		// The bar is attached only after every menu has been filled.
		window.setJMenuBar(menuBar);
		
	
	}
	
	/**
	 * Rebuilds the Window menu from scratch from windowNames; Options.setup calls it right after
	 * registering. Item i gets control plus digit i+1 for the first nine and control 0 for the
	 * tenth, so three open windows get control 1, 2 and 3, and an eleventh or later window has no
	 * shortcut.
	 */
	public void generateMenu() {
		win.removeAll();
		for (int i = 0;i < dataManager.windowNames.size();i++) {
			JMenuItem item = new JMenuItem((String)dataManager.windowNames.get(i));
			// AL finds the frame by the item's text, so each name in windowNames must also be a
			// key of internalFrames.
			item.addActionListener(new AL());
			if (i == 0) {
				item.setAccelerator(KeyStroke.getKeyStroke("control 1"));
			} else if (i == 1) {
				item.setAccelerator(KeyStroke.getKeyStroke("control 2"));
			} else if (i == 2) {
				item.setAccelerator(KeyStroke.getKeyStroke("control 3"));
			} else if (i == 3) {
				item.setAccelerator(KeyStroke.getKeyStroke("control 4"));
			} else if (i == 4) {
				item.setAccelerator(KeyStroke.getKeyStroke("control 5"));
			} else if (i == 5) {
				item.setAccelerator(KeyStroke.getKeyStroke("control 6"));
			} else if (i == 6) {
				item.setAccelerator(KeyStroke.getKeyStroke("control 7"));
			} else if (i == 7) {
				item.setAccelerator(KeyStroke.getKeyStroke("control 8"));
			} else if (i == 8) {
				item.setAccelerator(KeyStroke.getKeyStroke("control 9"));
			} else if (i == 9) {
				item.setAccelerator(KeyStroke.getKeyStroke("control 0"));
			}
			
			win.add(item);
		}
	}
	
	/**
	 * Only windowClosing acts; the other callbacks are empty.
	 */
	class WL implements WindowListener {
		
		public void windowOpened(WindowEvent we) {
		}
		
		public void windowClosed(WindowEvent we) {
			
		}
		
		/**
		 * Same decision as the Quit item, reached through the title bar's close button because the
		 * frame does nothing on close by default.
		 */
		public void windowClosing(WindowEvent we) {
			if (dataManager.iniSaveOnQuit) {
				if (dataManager.mustSaveOnQuit) {
					dataManager.mustSaveOnQuit = false;
					new SaveOnQuit(sphereManager, dataManager, sphereManager.main);
				} else {
					dataManager.running = false;
					System.exit(-1);
				}
			} else {
				dataManager.running = false;
				System.exit(-1);
			}
		}
		
		public void windowIconified(WindowEvent we) {
		}
		
		public void windowDeiconified(WindowEvent we) {
		}
		
		public void windowActivated(WindowEvent we) {
		}
		
		public void windowDeactivated(WindowEvent we) {
		}

	}
	
	
	/**
	 * Brings the internal frame named by the clicked item to the front by selecting it; a vetoed
	 * selection only prints its stack trace.
	 */
	class AL implements ActionListener {
		public void actionPerformed(ActionEvent ae) {
			try {
				((JInternalFrame)dataManager.internalFrames.get(((JMenuItem)ae.getSource()).getText())).setSelected(true);
			} catch (PropertyVetoException pve) {pve.printStackTrace();}
		}
	}

}
