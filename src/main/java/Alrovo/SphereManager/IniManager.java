/*
 * Loads and saves the program's settings file SphereManager.ini, keeping the values in the shared
 * DataManager. loadIni reads the file, parseIni splits it into parallel key and value arrays, and
 * parseSettings copies the known keys into dataManager and loads the text ResourceBundle. For
 * saving, prepareValues first copies the options window's fields into dataManager. saveConfig then
 * writes those values back as key=value lines grouped under section headers.
 */
package Alrovo.SphereManager;

import java.io.File;
import java.util.ResourceBundle;

public class IniManager {

    FileLoader fileLoader = new FileLoader();
    FileParser fileParser = new FileParser();
    FileSaver fileSaver = new FileSaver();

    DataManager dataManager;
    SphereManager sphereManager;

    /**
     * Parallel arrays: entry i of iniParams and of iniArgs comes from line i of iniLines. parseIni
     * fills them and parseSettings reads them.
     */
    String[] iniLines;
    String[] iniParams;
    String[] iniArgs;

    public IniManager(DataManager dataManager, SphereManager sphereManager){

        this.dataManager = dataManager;
        this.sphereManager = sphereManager;

    }

    public void loadIni(){

        // A missing file gives the text "FILENOTFOUNDERROR". That text parses as one line whose
        // key matches no setting, so the current values stay and only the bundle is reloaded.
        parseIni(fileLoader.getContent("SphereManager.ini"));

    }

    public void parseIni(String ini){

        // dataManager.init is true only while the lines are being read and applied.
        dataManager.init = true;

        // The tokenizer drops blank lines. Section headers such as "[General]" become keys that
        // match no setting, so they are skipped.
        iniLines = fileParser.splitStrings(ini, dataManager.newline);
        iniParams = new String[iniLines.length];
        iniArgs = new String[iniLines.length];

        for(int i = 0; i < iniLines.length; i++){

            iniParams[i] = fileParser.getParameter(iniLines[i]);
            iniArgs[i] = fileParser.getArgument(iniLines[i]);

        }

        parseSettings();

        dataManager.init = false;

    }

    public void parseSettings(){

        for(int i = 0; i < iniArgs.length; i++){

            // Keys are compared exactly and are not trimmed, while values are trimmed. Any value
            // other than lower-case "y" turns a flag off, so "Y" counts as "n".
            if(iniParams[i].equals("AccuAutoLoad")){

                if(iniArgs[i].trim().equals("y")){ dataManager.accuautoload = true; }
                else{ dataManager.accuautoload = false; }

            }

            else if(iniParams[i].equals("Sphereaccu.scp")){

                dataManager.sphereaccuscp = new File(iniArgs[i].trim());
                dataManager.accountFile = dataManager.sphereaccuscp;

            }

            else if(iniParams[i].equals("CharAutoLoad")){

                if(iniArgs[i].trim().equals("y")){ dataManager.charautoload = true; }
                else{ dataManager.charautoload = false; }

            }

            else if(iniParams[i].equals("SphereChar.scp")){

                dataManager.spherecharscp = new File(iniArgs[i].trim());
                dataManager.charFile = dataManager.spherecharscp;

            }

            else if(iniParams[i].equals("SaveOnQuit")){

                if(iniArgs[i].trim().equals("y")){ dataManager.iniSaveOnQuit = true; }
                else{ dataManager.iniSaveOnQuit = false; }

            }

            else if(iniParams[i].equals("AddOnLoad")){

                if(iniArgs[i].trim().equals("y")){ dataManager.addOnLoad = true; }
                else{ dataManager.addOnLoad = false; }

            }

            else if(iniParams[i].equals("Language")){

                // Each Language line is appended in file order, with no check for duplicates.
                dataManager.languages.add(iniArgs[i].trim());

            }
            
            else if(iniParams[i].equals("CurrentLanguage")){

                dataManager.selectedLanguage = iniArgs[i].trim();

            }

            // This runs after every line rather than once, so the bundle ends up matching the last
            // CurrentLanguage line seen. An empty selection falls back to the "Default" bundle,
            // and content with no lines leaves texts unchanged.
            if(!dataManager.selectedLanguage.equals("")){ dataManager.texts = ResourceBundle.getBundle(dataManager.selectedLanguage); }
            else{ dataManager.texts = ResourceBundle.getBundle("Default"); }

        }

    }

    /**
     * Reads the options window into dataManager. saveConfig writes only what dataManager holds, so
     * this must run first for edits made in that window to be saved.
     */
    public void prepareValues(){

        // The working file and the configured path are both set from the same field.
        dataManager.accountFile = new File(sphereManager.options.accufield.getText());
        dataManager.sphereaccuscp = new File(sphereManager.options.accufield.getText());

        if(sphereManager.options.accuload.isSelected()){ dataManager.accuautoload = true; }
        else{ dataManager.accuautoload = false; }

        dataManager.charFile = new File(sphereManager.options.charfield.getText());
        dataManager.spherecharscp = new File(sphereManager.options.charfield.getText());

        if(sphereManager.options.charload.isSelected()){ dataManager.charautoload = true; }
        else{ dataManager.charautoload = false; }

        if(sphereManager.options.shouldSaveOnQuit.isSelected()){ dataManager.iniSaveOnQuit = true; }
        else{ dataManager.iniSaveOnQuit = false; }

        if(sphereManager.options.addload.isSelected()){ dataManager.addOnLoad = true; }
        else{ dataManager.addOnLoad = false; }

        // getSelectedValue gives null when no language is selected, and saveConfig then writes
        // "Default".
        dataManager.selectedLanguage = (String)sphereManager.options.currentLanguage.getSelectedValue();

    }

    /**
     * Builds the whole file in memory and passes it to a single save call. Each flag is written as
     * y or n.
     */
    public void saveConfig(){

        String iniString = "";

        //General Section
        iniString += "[General]" + dataManager.newline;

        if(dataManager.accuautoload){ iniString += "AccuAutoLoad=y" + dataManager.newline; }
        else{ iniString += "AccuAutoLoad=n" + dataManager.newline; }

        if(dataManager.charautoload){ iniString += "CharAutoLoad=y" + dataManager.newline; }
        else{ iniString += "CharAutoLoad=n" + dataManager.newline; }

        if(dataManager.iniSaveOnQuit){ iniString += "SaveOnQuit=y" + dataManager.newline; }
        else{ iniString += "SaveOnQuit=n" + dataManager.newline; }

        if(dataManager.addOnLoad){ iniString += "AddOnLoad=y" + dataManager.newline; }
        else{ iniString += "AddOnLoad=n" + dataManager.newline; }

        //Paths section
        iniString += "[Paths]" + dataManager.newline;

        String accfile = dataManager.accountFile.toString();
        // An empty field gives a File whose toString is "", so no path line is written and the
        // next load leaves that path unchanged.
        if(accfile != null && !accfile.equals("")){ iniString += "Sphereaccu.scp=" + accfile + dataManager.newline; }

        String charfile = dataManager.charFile.toString();
        if(charfile != null && !charfile.equals("")){ iniString += "SphereChar.scp=" + charfile + dataManager.newline; }

        //Language section
        iniString += "[Languages]" + dataManager.newline;

        // Every known language is written as its own Language line, which parseSettings reads back
        // into the languages list.
        for(int i = 0; i < dataManager.languages.size(); i++){

            iniString += "Language=" + dataManager.languages.get(i) + dataManager.newline;

        }
        
        // An empty or missing selection is saved as "Default", which loads the same bundle that
        // parseSettings uses when no language is set.
        if(dataManager.selectedLanguage != null && !"".equals(dataManager.selectedLanguage)){ iniString += "CurrentLanguage=" + dataManager.selectedLanguage + dataManager.newline; }
        else{ iniString += "CurrentLanguage=" + "Default" + dataManager.newline; }
        
        fileSaver.save(iniString, "SphereManager.ini");

    }

}
