/*
 * Runs file loading, saving, filtering and exit work on a background thread, one queued job at a
 * time. Callers queue short codes with addTask, and the thread started in the constructor polls
 * the shared Vector every 100 ms. It hands the head code to a FileParser, FileSaver or
 * ActionManager call, and only then drops the code from the queue. A failed load shows an error
 * and clears the status window; a failed account load also withdraws a queued account-list
 * refresh.
 */
package Alrovo.SphereManager;

import java.io.File;
import java.util.Vector;

public class TaskManager implements Runnable { 
    
    ActionManager actions;
    DataManager data;
    SettingsManager settings;
    WindowManager windows;
    
    FileParser fileParser;
    FileSaver fileSaver;
    
    boolean lookForTasks = true;
    
    /**
     * Holds Short task codes in arrival order. Vector's methods are synchronized, so callers on
     * other threads and the worker thread can use it at the same time.
     */
    Vector tasks = new Vector();
    
    Thread thisThread;
    
    
    /* -------------- */
    /* Tasks Constant */
    /* -------------- */
    static final short TASK_PARSE_SPHERE_INI = 0;
    static final short TASK_OPEN_ACCOUNT_FILE = 1;
    static final short TASK_OPEN_CHAR_FILE = 2;    
    static final short TASK_UPDATE_ACCOUNT_LIST = 3;
    static final short TASK_SAVE_ACCOUNT_FILE = 4;
    static final short TASK_SAVE_CHAR_FILE = 5;
    static final short TASK_FILTER_ACCOUNTS = 6;
    static final short TASK_EXIT_NORMAL = 7;
    
    
    public TaskManager(ActionManager actions,
                       SettingsManager settings,
                       DataManager data,
                       WindowManager windows) {        
        
        this.actions = actions;
        this.settings = settings;
        this.data = data;
        this.windows = windows;
       
        fileParser = new FileParser(actions, settings, data, windows);
        fileSaver = new FileSaver(actions, data);

        // The worker starts only after fileParser and fileSaver are assigned, so run never sees
        // them unset, and tasks can be queued as soon as the constructor returns.
        thisThread = new Thread(this);
        thisThread.start();
    }
    
    public void addTask(short task) {
        tasks.add(new Short(task));
    }
    
    public void removeTask(short task) {
        // Short.equals compares values, so this drops the first queued task with this code, and
        // any later duplicates stay queued.
        tasks.remove(new Short(task));
    }
    
    public void run() {
       
       while (lookForTasks) {
      
            if (tasks.size() > 0) {

                // The head task stays in the queue while it runs, so hasTasksRemaining reports
                // true until the task finishes. A code with no case falls to default and is simply
                // discarded.
                switch ( ((Short)tasks.get(0)).shortValue() ) {

                    case (TASK_PARSE_SPHERE_INI):
                        parseSphereIni();
                        break;
                    
                    case (TASK_OPEN_ACCOUNT_FILE):
                        parseAccountFile();
                        break;
                    
                    case (TASK_OPEN_CHAR_FILE):
                        parseCharFile();
                        break;
                        
                   case (TASK_UPDATE_ACCOUNT_LIST):
                        actions.updateAccountList(true);
                        break;
                    
                    case (TASK_SAVE_ACCOUNT_FILE):
                        saveAccountFile();
                        break;
                        
                    case (TASK_SAVE_CHAR_FILE):
                        saveCharFile();
                        break;
                    
                    case (TASK_FILTER_ACCOUNTS):
                        filterAccounts();
                        break;
                    
                    case (TASK_EXIT_NORMAL):
                        actions.performExitProcedure(1);
                        break;
                    
                    default:
                        break;
                }

                tasks.remove(0);            
            }
            
            try {
            // The thread polls even when idle, ignores interrupts, and keeps looping while
            // lookForTasks is true.
            Thread.sleep(100);        
            } catch (InterruptedException e) { };
        }    
    }

    
    public void parseAccountFile() {
        
        try {
            fileParser.parseAccountFile();
        } catch (Exception e) {
            cancelAccountFileLoading();
        }
    }

    public void saveAccountFile() {
        fileSaver.saveAccountFile(new File(data.accountFileFolder,data.accountFile));
    }

    public void parseCharFile() {
        
        // The catch does not return, so the flag is lowered again after both a successful parse
        // and a caught failure.
        data.loadingCharFile = true;
        try {
            fileParser.parseCharFile();
        } catch (Exception e) {
            cancelCharFileLoading();
        }
        
        data.loadingCharFile = false;
    }
    
    public void saveCharFile() {
        fileSaver.saveCharFile(new File(data.charFileFolder,data.charFile));
    }

    public void cancelAccountFileLoading() {
        
        // For example, the queue [OPEN_ACCOUNT_FILE, UPDATE_ACCOUNT_LIST] loses the refresh here,
        // and run then removes the failed head, leaving the queue empty.
        removeTask(TASK_UPDATE_ACCOUNT_LIST);
        windows.displayError(data.getString("ErrorSphereaccu"));
        windows.setStatus(null);
    }

    public void cancelCharFileLoading() {
        
        windows.displayError(data.getString("ErrorSpherechars"));
        windows.setStatus(null);
    }


    public void filterAccounts() {
        actions.filterAccounts();
    }

    public boolean hasTasksRemaining() {
        return (tasks.size() > 0);
    }    
    
    
    public void parseSphereIni() {
        
        try {
            fileParser.parseSphereIni();
        } catch (Exception e) {
            // A failed ini parse aborts both kinds of loading, so both error messages are shown.
            cancelAccountFileLoading();
            cancelCharFileLoading();
        }
    }
}
