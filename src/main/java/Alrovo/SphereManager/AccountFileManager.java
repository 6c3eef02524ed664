/*
 * Loads an account file into DataManager, keeps the account name list sorted for the account list
 * widget, and writes all accounts back out. openNewAccountFile reads the file through FileLoader
 * and hands the text to parseAccountFile. That method splits the text into bracketed sections and
 * passes each one to parseAccountParameters, which creates the account and fills in its fields or
 * its character list. Once parsing is done, sort runs. saveAccountFile first stores the values
 * currently shown in the properties panel. It then turns each account's Hashtable back into a
 * "[NAME]" block of KEY=value lines and saves the blocks with FileSaver.
 */
package Alrovo.SphereManager;

import java.util.Arrays;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.JOptionPane;

public class AccountFileManager {

    DataManager data;
    FileLoader fileLoader = new FileLoader();
    FileParser fileParser = new FileParser();
    FileSaver fileSaver = new FileSaver();
    SphereManager sphereManager;

    public AccountFileManager(SphereManager sphereManager, DataManager data){

        this.sphereManager = sphereManager;
        this.data = data;
    }

    public void openNewAccountFile() {

        String content = "";

        // Clearing both account and character data when a file is already open stops records from
        // the previous file from mixing with the new one.
        if(data.accountFileOpened == true) {
            data.clearAccountData();
            data.clearCharData();
        }

        content = fileLoader.getContent(data.accountFile.toString());
        // FileLoader reports a missing file with this marker string instead of content; in that
        // case only an error dialog is shown and accountFileOpened is left as it was.
        if(content.equals("FILENOTFOUNDERROR") == true) {
            JOptionPane.showMessageDialog(sphereManager.main.window, data.texts.getString("error14"));
        }else {
            parseAccountFile(content);
            sort();
            // The flag is set only after parsing and sorting, and the next call relies on it to
            // decide whether old data must be cleared first.
            data.accountFileOpened = true;
        }
    }

    public void parseAccountFile(String content) {

        // Each section that contains "]" holds one account: "[NAME]" followed by its parameters
        String[] sections = fileParser.splitStrings(content, "[");

        for(int i=0;i<sections.length;i++) {
            // Sections without a closing bracket, such as any text before the first "[", are
            // skipped.
            if(sections[i].indexOf("]") != -1) {
                parseAccountParameters(sections, i);
            }
        }
    }

    public void parseAccountParameters(String[] sections, int sectionIndex) {

        // parameters[0] is the rest of the header line holding the account name; each later line
        // is a KEY=value pair.
        String[] parameters = fileParser.splitStrings(sections[sectionIndex], data.newline);

        data.createAccount(fileParser.getAccountName(parameters[0]));

        for(int i=1;i<parameters.length;i++) {
            // CHARUID can appear many times per account, so each occurrence is appended through
            // addChar instead of overwriting a single field like the other keys.
            if(fileParser.getParameter(parameters[i]).equals("CHARUID") == false) {
                data.setAccountParameter(fileParser.getAccountName(parameters[0]), fileParser.getParameter(parameters[i]), fileParser.getArgument(parameters[i]));
            }else {
                data.addChar(fileParser.getAccountName(parameters[0]), fileParser.getArgument(parameters[i]));
            }
        }
    }

    public void sort() {

        // Example: names "carl", "Alice", "bob" are copied out, sorted ignoring case to "Alice",
        // "bob", "carl", and written back in that order.
        String[] sortArray = new String[data.accountNames.size()];

        data.accountNames.toArray(sortArray);

        Arrays.sort(sortArray, String.CASE_INSENSITIVE_ORDER);

        // The list is refilled in place, so the same object handed to setListData below holds the
        // sorted order.
        data.accountNames.clear();

        for(int i=0;i<sortArray.length;i++) {
            data.accountNames.add(sortArray[i]);
        }

        // Pushing the list into the widget keeps the displayed order in step with accountNames,
        // whose indexes data.lastSelection refers to.
        sphereManager.accountList.accountList.setListData(data.accountNames);
    }

    public void saveAccountFile() {

        String[] content = null;
        Hashtable account = null;
        Vector charUids = null;

        // A value of -1 means no account is selected. Otherwise the selected account's edits in
        // the properties panel are written into its data before serialising, so they end up in the
        // file.
        if(data.lastSelection != -1) {
            sphereManager.accountProperties.keepValues((String)data.accountNames.get(data.lastSelection));
        }

        content = new String[data.accounts.size()];

        for(int i=0;i<data.accounts.size();i++) {

            account = (Hashtable)data.accounts.get(i);

            content[i] = "[" + account.get("NAME") + "]" + data.newline;

            // Only the seven listed levels are written; a PLEVEL with any other value, like a
            // missing one, produces no PLEVEL line.
            if(account.get("PLEVEL") != null) {
                if(account.get("PLEVEL").equals("Guest") == true) {
                    content[i] += "PLEVEL=Guest" + data.newline;
                }else if(account.get("PLEVEL").equals("Counsel") == true) {
                    content[i] += "PLEVEL=Counsel" + data.newline;
                }else if(account.get("PLEVEL").equals("Seer") == true) {
                    content[i] += "PLEVEL=Seer" + data.newline;
                }else if(account.get("PLEVEL").equals("GM") == true) {
                    content[i] += "PLEVEL=GM" + data.newline;
                }else if(account.get("PLEVEL").equals("Dev") == true) {
                    content[i] += "PLEVEL=Dev" + data.newline;
                }else if(account.get("PLEVEL").equals("Admin") == true) {
                    content[i] += "PLEVEL=Admin" + data.newline;
                }else if(account.get("PLEVEL").equals("Owner") == true) {
                    content[i] += "PLEVEL=Owner" + data.newline;
                }
            }
            // Each optional field is written only when present and non-empty, so blank fields are
            // left out of the file rather than saved as "KEY=".
            if(account.get("PRIV") != null && account.get("PRIV").equals("") == false) {
                content[i] += "PRIV="+account.get("PRIV") + data.newline;
            }
            if(account.get("PASSWORD") != null && account.get("PASSWORD").equals("") == false) {
                content[i] += "PASSWORD="+account.get("PASSWORD") + data.newline;
            }
            if(account.get("TOTALCONNECTTIME") != null && account.get("TOTALCONNECTTIME").equals("") == false) {
                content[i] += "TOTALCONNECTTIME="+account.get("TOTALCONNECTTIME") + data.newline;
            }
            if(account.get("LASTCONNECTTIME") != null && account.get("LASTCONNECTTIME").equals("") == false) {
                content[i] += "LASTCONNECTTIME="+account.get("LASTCONNECTTIME") + data.newline;
            }
            if(account.get("LASTCHARUID") != null && account.get("LASTCHARUID").equals("") == false) {
                content[i] += "LASTCHARUID="+account.get("LASTCHARUID") + data.newline;
            }
            if(account.get("FIRSTCONNECTDATE") != null && account.get("FIRSTCONNECTDATE").equals("") == false) {
                content[i] += "FIRSTCONNECTDATE="+account.get("FIRSTCONNECTDATE") + data.newline;
            }
            if(account.get("FIRSTIP") != null && account.get("FIRSTIP").equals("") == false) {
                content[i] += "FIRSTIP="+account.get("FIRSTIP") + data.newline;
            }
            if(account.get("LASTCONNECTDATE") != null && account.get("LASTCONNECTDATE").equals("") == false) {
                content[i] += "LASTCONNECTDATE="+account.get("LASTCONNECTDATE") + data.newline;
            }
            if(account.get("LASTIP") != null && account.get("LASTIP").equals("") == false) {
                content[i] += "LASTIP="+account.get("LASTIP") + data.newline;
            }
            if(account.get("LANG") != null && account.get("LANG").equals("") == false) {
                content[i] += "LANG="+account.get("LANG") + data.newline;
            }
            if(account.get("EMAIL") != null && account.get("EMAIL").equals("") == false) {
                content[i] += "EMAIL="+account.get("EMAIL") + data.newline;
            }
            if(account.get("CHATNAME") != null && account.get("CHATNAME").equals("") == false) {
                content[i] += "CHATNAME="+account.get("CHATNAME") + data.newline;
            }
            // JAIL and BLOCK are flags: each is written as "=1" only when its value is "1", and
            // any other value omits the line.
            if(account.get("JAIL") != null && account.get("JAIL").equals("") == false && account.get("JAIL").equals("1") == true) {
                content[i] += "JAIL=1" + data.newline;
            }
            if(account.get("BLOCK") != null && account.get("BLOCK").equals("") == false && account.get("BLOCK").equals("1") == true) {
                content[i] += "BLOCK=1" + data.newline;
            }
            // Every account must hold a CHARUID Vector here, even an empty one, because its size
            // is read without a null check; each entry becomes its own CHARUID line.
            charUids = (Vector)account.get("CHARUID");
            for(int j=0;j<charUids.size();j++) {
                content[i] += "CHARUID="+charUids.get(j) + data.newline;
            }

            // The trailing blank line separates this account's block from the next one.
            content[i] += data.newline;
        }

        fileSaver.saveArray(content, data.accountFile.toString());
    }
}
