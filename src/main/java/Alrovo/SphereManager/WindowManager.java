/*
 * Keeps a registry of the application's internal frames, keyed and ordered by window title, and
 * opens, selects, closes and refreshes them. Each open method first calls simulateCreateNewWindow,
 * which raises the existing frame and throws if its title is already listed, so a window is built
 * only when no window of that title is listed. The exception is caught and printed. Frames enter
 * the registry through addWindow and leave it through removeWindowByName, and both rebuild the
 * menu held by Main. Status, error and About windows are built on Main's window and stay outside
 * the registry.
 */
package Alrovo.SphereManager;

import java.beans.PropertyVetoException;
import java.util.Hashtable;
import java.util.Vector;

public class WindowManager {

    ActionManager actions;
    SettingsManager settings;
    DataManager data;
    
    /**
     * Maps each title to its frame. windowNames holds the same titles in the order they were
     * added, which supplies the index used by getWindowByIndex, resetWindowProperties and
     * closeWindows.
     */
    Hashtable internalFrames = new Hashtable();
    Vector windowNames = new Vector();
    
    Main main;
    
    About about;
    AccountFilter accountFilter;
    AccountList accountList;
    AccountProperties accountProperties;
    AddListItem addListItem;
    Characters characters;
    CreateAccount createAccount;
    Details details;
    EditListItem editListItem;
    ErrorWindow errorWindow;    
    FindAccount findAccount;    
    Help help;
    Options options;
    Statistics statistics;
    StatusWindow statusWindow;
    
    

    public WindowManager(ActionManager actions,
                         SettingsManager settings,
                         DataManager data) {
        
        this.actions = actions;
        this.settings = settings;
        this.data = data;
        
        main = new Main(settings, actions, data, this);
    }
    
    /**
     * Counts the map, while index lookups go through windowNames, so the two agree only while each
     * title is added once.
     */
    public int amount() {
        return internalFrames.size();
    }
    
    public String getWindowName (int index) {
        return (String)windowNames.get(index);
    }
    
    public InternalFrame getWindowByName(String name) {
        return (InternalFrame)internalFrames.get(name);
    }

    public InternalFrame getWindowByIndex(int index) {
        return getWindowByName(getWindowName(index));
    }
    
    
    /**
     * Creates nothing itself. If the title is already listed, the frame is brought to the front
     * and an exception carrying the localized error text plus the title aborts the caller's
     * construction. Otherwise the method returns and the caller builds the window.
     */
    public void simulateCreateNewWindow(String name)
                throws Exception {
                    
        if (containsWindowByName(name)) {
            selectWindowByName(name);
            
            throw new Exception(
                data.getString("ErrorExistingWindow")+
                name);
        }        
    }
    
    public void addWindow (InternalFrame frame) {
        // The title is the key, so a repeated title would replace the earlier frame in the map
        // while the name list gains a second entry.
        internalFrames.put(frame.title, frame);
        windowNames.add(frame.title);
        addToDesktopPane(frame);
        generateMenu();
    }
    
    public void closeWindowByName (String name) {
        if (containsWindowByName(name)){
            // Only disposes the frame; taking it out of the registry is left to
            // removeWindowByName.
            getWindowByName(name).dispose();
        }
    }
    
    public void removeWindowByName (String name) {
        // Removes the name from both collections. An unknown name leaves them unchanged but still
        // regenerates the menu.
        internalFrames.remove (name);
        windowNames.remove(name);
        generateMenu();
    }
    
    public void selectWindowByName (String name) {
        
        // A PropertyVetoException means the frame refused selection; it is ignored and the current
        // selection stays.
        try {
        ((InternalFrame)internalFrames.get(name)).setSelected(true);
        } catch (PropertyVetoException e) { }
    }
    
    
    public boolean containsWindowByName(String name) {
        
        // Checks the ordered name list rather than the map; both are updated together in addWindow
        // and removeWindowByName.
        if (windowNames.contains(name)) {
            return true;
        } else {
            return false;
        }
    }
    
    public void accountListSelectionChange() {
        
        // Only windows that are currently listed are refreshed, found by their localized titles.
        // Each uses the instance last stored by its open method and is given the account name now
        // selected in the account list.
        if (containsWindowByName(
            data.getString("AccountPropertiesWindowTitle"))) {
            
            accountProperties.showValues(
                accountList.getSelectedAccountName());
        }
        
        if (containsWindowByName(
            data.getString("CharactersWindowTitle"))) {
            
            characters.showChars(accountList.getSelectedAccountName());
        }
    }
    
    
    
    public AccountList getAccountList() {
        return accountList;
    }
    
    public AccountProperties getAccountProperties() {
        return accountProperties;
    }
    
    public Characters getCharacters() {
        return characters;
    }
    
    public Details getDetails() {
        return details;
    }

    public AccountFilter getAccountFilter() {
        return accountFilter;
    }
    
    public Main getMain() {
        return main;
    }
    
    public void setStatus(String status) {
        
        // null closes the status window built last. Any other text builds a new StatusWindow on
        // Main's window, and only the newest reference is kept.
        if (status == null) {
            statusWindow.close();
        } else {
            statusWindow = new StatusWindow(main.window, data, status);
        }
    }
    
    public void displayError(String message) {
        // Each call builds a new ErrorWindow, and the field holds only the latest one.
        errorWindow = new ErrorWindow(main.window, data, message);
    }    
    
    public void setVisible() {
        
        main.setVisible();
    }


    public void generateMenu() {
        
        main.generateMenu();
    }
        
    public void addToDesktopPane(InternalFrame frame) {
        main.addToDesktopPane(frame);
    }
    
    public void resetWindowProperties() {
        
        // Walks the names in insertion order and resets each registered frame.
        for (int i = 0; i < windowNames.size(); i ++) {
        
            getWindowByName(getWindowName(i)).setDefaultProperties();
        
        }
    }
    
    public void closeWindows() {        
        
        // Always disposes the first listed frame, so the loop ends only if disposing a frame takes
        // it out of the map, as removeWindowByName does.
        while (amount() > 0) {
            getWindowByName(getWindowName(0)).dispose();
        }
    }    
    
    
    
    /* ----------------------------- */
    /* Methods to create new windows */
    /* ----------------------------- */
    
    public void openAccountList() {
        try {
            simulateCreateNewWindow(data.getString("AccountListWindowTitle"));
            accountList = new AccountList(
                settings, 
                actions, 
                this, 
                data, 
                data.getString("AccountListWindowTitle"), 
                true, 
                true, 
                true, 
                true);
                
            // Reached only when the window was newly built, because an existing title makes
            // simulateCreateNewWindow throw first.
            accountList.updateAccountList(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    public void openAccountProperties() {
        try {
            // When this throws, accountProperties keeps its earlier instance, and
            // accountListSelectionChange goes on using that instance.
            simulateCreateNewWindow(data.getString("AccountPropertiesWindowTitle"));
            accountProperties = new AccountProperties(
                settings, 
                actions,
                this,
                data,
                data.getString("AccountPropertiesWindowTitle"),
                true,
                true,
                true,
                true);
        } catch (Exception e) {
            e.printStackTrace();
        }        
    }
    
    public void openCharacters() {
        try {
            simulateCreateNewWindow(data.getString("CharactersWindowTitle"));
            characters = new Characters(
                settings,
                actions,
                this,
                data,
                data.getString("CharactersWindowTitle"),
                true,
                true,
                true,
                true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    public void openDetails() {
        try {
            simulateCreateNewWindow(data.getString("DetailsWindowTitle"));
            details = new Details(
                settings,
                actions,
                this,
                data,
                data.getString("DetailsWindowTitle"),
                true,
                true,
                true,
                true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    public void openAccountFilter() {
        try {
            simulateCreateNewWindow(data.getString("AccountFilterWindowTitle"));
            accountFilter = new AccountFilter(
                settings,
                actions,
                this,
                data,
                data.getString("AccountFilterWindowTitle"),
                true,
                true,
                true,
                true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    public void openStatistics() {
        try {
            simulateCreateNewWindow(data.getString("StatisticsWindowTitle"));
            statistics = new Statistics(
                settings,
                actions,
                this,
                data,
                data.getString("StatisticsWindowTitle"),
                true,
                true,
                true,
                true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }    
    
    public void openOptions() {
        try {
        // Follows the same pattern as the other open methods: an existing options window is raised
        // and no second one is built.
        simulateCreateNewWindow(data.getString("OptionWindowTitle"));
        options = new Options(
            settings, 
            actions, 
            this,
            data, 
            data.getString("OptionWindowTitle"), 
            true, 
            true, 
            true, 
            true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    
    
    public void openCreateAccount() {
        try {
        
            simulateCreateNewWindow(data.getString("CreateAccountWindowTitle"));

            createAccount = new CreateAccount(
                settings, 
                actions, 
                this, 
                data,
                data.getString("CreateAccountWindowTitle"), 
                true, 
                true, 
                true, 
                true);
        } catch (Exception e) { 
            e.printStackTrace(); 
        }
    }
    
    
    public void openFindAccount() {
        try {
        
            simulateCreateNewWindow(data.getString("FindAccountWindowTitle"));

            findAccount = new FindAccount(
                settings, 
                actions, 
                this, 
                data,
                data.getString("FindAccountWindowTitle"), 
                true, 
                true, 
                true, 
                true);
        } catch (Exception e) { 
            e.printStackTrace(); 
        }
    }    

    
    
    public void openHelp() {
        try {
        
            simulateCreateNewWindow(data.getString("HelpWindowTitle"));

            help = new Help(
                settings, 
                actions, 
                this, 
                data,
                data.getString("HelpWindowTitle"), 
                true, 
                true, 
                true, 
                true);
            
        } catch (Exception e) { 
            e.printStackTrace(); 
        }
    }
    
    public void openAbout() {
        try {
            // Skips the title check and the registry and takes Main's window as owner, so each
            // call builds a new About.
            about = new About(
                main.getWindow(), data);
            
        } catch (Exception e) { 
            e.printStackTrace(); 
        }
    }

    public void openAddListItem() {
        
        // The add and edit editors share one title, so whichever editor is open is disposed first.
        // There is no existence check and no exception here, so a new editor is always
        // constructed.
        closeWindowByName(data.getString("ListItemEditorWindowTitle"));
            
        addListItem = new AddListItem(
            settings, 
            actions, 
            this, 
            data, 
            data.getString("ListItemEditorWindowTitle"), 
            true, 
            true, 
            true, 
            true);
    }
    
    public void openEditListItem() {
        
        // Uses the same shared title as openAddListItem, so opening this editor disposes any add
        // or edit editor already listed.
        closeWindowByName(data.getString("ListItemEditorWindowTitle"));
            
        editListItem = new EditListItem(
            settings, 
            actions, 
            this, 
            data, 
            data.getString("ListItemEditorWindowTitle"), 
            true, 
            true, 
            true, 
            true);    
    }
}
