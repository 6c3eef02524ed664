package Alrovo.SphereManager;

import javax.swing.JFrame;

//
//
//  Main Class
//
//
public class SphereManager {
	JFrame window;
	About about;
	AccountFileManager afm;
	AccountFilter af;
	AccountList accountList;
	AccountProperties accountProperties;
	Add add;
	AddString addString;
	Characters characters;
	CharFileManager cfm;
	CreateAccount ca;
	DataManager data;
	Details details;
	EditString editString;
	Help help;
	IniManager im;
	Main main;
	Options options;
	Search search;
	Statistics statistics;

	public static void main(String args[]){ // main method

		new SphereManager();
	}
	public SphereManager(){
		// window has not been assigned yet, so the splash gets no owner frame.
		SplashScreen splash = new SplashScreen("Splash.jpg", this.window); // Creates the splash screen

		// Created first because every manager and window below reads from data.
		this.data = new DataManager(this); // Instantiate the data value with this SphereManager
		this.im = new IniManager(this.data, this);
		// Settings load before any window is built or an autoload flag is read.
		this.im.loadIni(); // Loads the ini file
		this.main = new Main(this, this.data);
		this.afm = new AccountFileManager(this, this.data);
		this.cfm = new CharFileManager(this, this.data);

		this.accountList = new AccountList(this.data.texts.getString("AccountList"), true, true, true, true, this.main, this.data, this); // Displays an AccountList window
		this.accountProperties = new AccountProperties(this.data.texts.getString("AccountProperties"), true, true, true, true, this.main, this.data, this); // Displays an AccountProperties window
		this.characters = new Characters(this.data.texts.getString("Characters"), true, true, true, true, this.main, this.data, this); // Displays a Characters window
		this.details = new Details(this.data.texts.getString("Details"), true, true, true, true, this.main, this.data, this); // Displays a Details window
		// If the file loading autoload is set to true, open the account file.
		// Same with character files
		if(this.data.accuautoload){
			// Files open only after the four windows exist.
			this.afm.openNewAccountFile();
		}
		if(this.data.charautoload){
			this.cfm.openNewCharFile();
		}
		// Rebuilt after autoloading so the menu reflects what was opened.
		this.main.generateMenu();
		this.main.window.setVisible(true); // This is the main window of the program
		// Closed after the main window shows, so the screen is never empty.
		splash.closeSplash(); // closes the splashscreen
		if(this.data.addOnLoad){
			// Created last because the dialog is owned by the visible main window.
			this.add = new Add(this.main.window, this.data); // Checks for the latest version on load if the add on load is set to true.
		}

	}

}
