/*
 * Loads a character save file into the shared DataManager and writes it back to the same file.
 * openNewCharFile reads the file text, and parseCharFile cuts its lines into sections that open
 * with "[WORLDCHAR " or "[WORLDITEM ". Character sections go through parseCharParameters into
 * DataManager, while item sections are kept only as raw text in items. saveCharFile rebuilds every
 * character from DataManager in a fixed key order and writes the header, the characters and the
 * kept item text. The store and currentSection fields carry state between parseLineType and
 * storeValue during a parse, and saveCharFile must run after a parse because it reads items.
 */
package Alrovo.SphereManager;

import java.util.Arrays;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.JOptionPane;

public class CharFileManager {
	
	/**
	 * Shared store of the program's data. This class reads its file path, newline string, UI texts
	 * and charFileOpened flag, and puts the parsed header and characters into it.
	 */
	DataManager dataManager;
	/**
	 * Used here only to reach the main window, which owns the file-not-found dialog.
	 */
	SphereManager sphereManager;
	FileLoader fileLoader = new FileLoader();
	FileParser fileParser = new FileParser();
	FileSaver fileSaver = new FileSaver();
	/**
	 * Item sections from the last parse, as returned by fileParser.getItems. They are never edited
	 * here, and saveCharFile writes them back after the characters, so saving needs a parse to
	 * have set this array first.
	 */
	String [] items;
	/**
	 * Text of the section being collected. parseLineType appends to it, and storeValue moves it
	 * into store and resets it, so after a complete parse it is empty again.
	 */
	String currentSection = "";
	/**
	 * Sections collected by parseLineType, in file order. parseCharFile empties it first, so each
	 * file is parsed alone.
	 */
	Vector store = new Vector();
	/**
	 * The keys that saveCharFile writes, besides EVENTS and TAG. lines. A line of any other key is
	 * kept whole in the character's "unknown" vector, so that saving loses no line.
	 */
	String [] savedKeys = {"CREATE", "SERIAL", "NAME", "COLOR", "TIMER", "ACCOUNT", "DEATHS", "P", "TITLE", "DIR",
		"BODY", "OBODY", "OSKIN", "FLAGS", "HITS", "STAM", "MANA", "FOOD", "HOME", "STR", "INT", "DEX",
		"KARMA", "FAME", "Alchemy", "Anatomy", "AnimalLore", "ItemID", "ArmsLore", "Parrying", "Begging",
		"Blacksmithing", "Bowcraft", "Peacemaking", "Camping", "Carpentry", "Cartography", "Cooking",
		"DetectingHidden", "Enticement", "EvaluatingIntel", "Healing", "Fishing", "Forensics", "Herding",
		"Hiding", "Provocation", "Inscription", "LockPicking", "Magery", "MagicResistance", "Tactics",
		"Snooping", "Musicianship", "Poisoning", "Archery", "SpiritSpeak", "Stealing", "Tailoring",
		"Taming", "TasteID", "Tinkering", "Tracking", "Veterinary", "Swordsmanship", "Macefighting",
		"Fencing", "Wrestling", "Lumberjacking", "Mining", "Meditation", "Stealth", "RemoveTrap",
		"Necromancy", "KILLS"};
	
	/**
	 * Only stores the two shared references. The parsed data lives in dataManager, not in this
	 * object.
	 */
	public CharFileManager(SphereManager sphereManager, DataManager dataManager)
	{
		this.sphereManager = sphereManager;
		this.dataManager = dataManager;
	}
	
	/**
	 * Replaces any loaded character data with the content of dataManager.charFile. The old data is
	 * cleared before the load is tried, so it is gone even when the new file then turns out to be
	 * missing.
	 */
	public void openNewCharFile()
	{
		if(dataManager.charFileOpened == true)
			dataManager.clearCharData();
		
		String content = fileLoader.getContent(dataManager.charFile.toString());
		// fileLoader signals a missing file with this marker string rather than an exception. In
		// that case only a dialog is shown and charFileOpened is left as it was.
		if(content.equals("FILENOTFOUNDERROR") == true)
		{
			JOptionPane.showMessageDialog(sphereManager.main.window, dataManager.texts.getString("error15"));
		}
		else
		{
			parseCharFile(content);	
			dataManager.charFileOpened = true;
		}
	}
	
	/**
	 * Turns the file text into sections and hands them on. Example: the lines "[WORLDCHAR c_man]",
	 * "SERIAL=01" and "[WORLDITEM i_gold]" give three store entries: "" for the text before the
	 * first tag, the character section with its two lines, and the item section, which only the
	 * final storeValue adds.
	 */
	public void parseCharFile(String content)
	{
		// The separator is dataManager.newline, the same string that parseLineType and
		// saveCharFile append again.
		String []lines = fileParser.splitStrings(content, dataManager.newline);
		// store is an instance field, so it must be emptied here, or sections from a previously
		// opened file would be parsed again.
		store.clear();
		// The text before the first tag is written back first by saveCharFile.
		dataManager.header = fileParser.getHeader(content);
		// Sections are closed only when the next tag is seen, so the last section needs the
		// explicit storeValue after this loop.
		for(int i = 0; i < lines.length; i++)
			parseLineType(lines[i]);
		// Store last value
		storeValue();
		// Copy the stored values into a new String array
		String [] sections = new String[store.size()];
		store.toArray(sections);
		// Process information
		parseCharTypes(sections);
	}
	
	/**
	 * A line that begins with one of the two tags followed by a space starts a new section. Every
	 * other line, header text included, is appended to the current section with
	 * dataManager.newline added.
	 */
	public void parseLineType(String line) // Seperate the file in strings by type (e.g. "[WORLDCHAR", "[WORLDITEM")
	{
		// indexOf(...) == 0 tests for a prefix, so an indented or lower-case tag does not start a
		// section, and its line is appended to the previous section.
		if(line.indexOf("[WORLDCHAR ") == 0 || line.indexOf("[WORLDITEM ") == 0) // If you have encountered a new type then store previous value
			storeValue();
		currentSection += line + dataManager.newline; // Store line
	}
	
	/**
	 * Closes the current section. It runs at each tag and once after the last line, so the text
	 * before the first tag also becomes an entry, which is empty when the file opens with a tag.
	 */
	public void storeValue()
	{
		store.add(currentSection);
		currentSection = "";
	}
	
	/**
	 * Which sections count as characters and which as items is decided by fileParser. Only the
	 * characters are broken into fields; the items stay whole text.
	 */
	public void parseCharTypes(String [] charSections)
	{
		String [] characters = fileParser.getChars(charSections);
		items = fileParser.getItems(charSections);
		for(int i = 0; i < characters.length; i++)
		{
			parseCharParameters(characters[i]);
		}
	}
	
	/**
	 * Parses one character section into DataManager. The character is created first under its
	 * NAME, SERIAL and the ID from the tag line. Every later line is then filed by SERIAL, so NAME
	 * and SERIAL are looked up across all lines before the loop runs.
	 */
	public void parseCharParameters(String charStr)
	{
		String [] lines = fileParser.splitStrings(charStr, dataManager.newline); // Split string again into lines for parsing
		// Index 0 of both arrays stays null because lines[0] is the tag line, not a KEY=value
		// line.
		String [] parameter = new String[lines.length];
		String [] argument = new String[lines.length];
		for(int a=1; a < lines.length; a++)
		{
			parameter[a] = fileParser.getParameter(lines[a]);
			argument[a] = fileParser.getArgument(lines[a]);
		}
		// The ID comes from the tag line, which never enters the parameter arrays.
		String ID = fileParser.getID(lines[0]);
		String NAME = fileParser.getValueFor(parameter, argument, "NAME");
		String SERIAL = fileParser.getValueFor(parameter, argument, "SERIAL");
		// Process information
		dataManager.createCharacter(NAME, SERIAL, ID);
		// NAME and SERIAL are in savedKeys, so this loop also stores them through
		// setCharacterParameter after createCharacter has used them.
		for(int i=1; i < parameter.length; i++)
		{
			// A line whose parameter or argument comes back null is dropped and not saved back.
			// Key matching below is exact and case-sensitive: "name=x" is not NAME, so that line
			// falls to the unknown branch and is written back whole after the tags.
			if(parameter[i] != null && argument[i] != null)
			{
				// "TAG." lines keep their whole text, "TAG.X=v", so they can be written back as
				// they came. EVENTS keeps only its argument, and saveCharFile adds the key back.
				if(parameter[i].indexOf("TAG.") == 0 || parameter[i].equals("EVENTS")) // Special value
				{
					// Several EVENTS lines add several entries, and saveCharFile writes each one
					// as its own EVENTS line.
					if(parameter[i].equals("EVENTS")) // Events are added as tags
						dataManager.addTag(SERIAL, "EVENT", argument[i]);
					else	
						dataManager.addTag(SERIAL, "TAG", parameter[i]+"="+argument[i]);
				}
				else if(Arrays.asList(savedKeys).contains(parameter[i])) // Normal value
					dataManager.setCharacterParameter(SERIAL, parameter[i], argument[i]);
				else // Unknown value, written back as it came
					dataManager.addTag(SERIAL, "unknown", lines[i] + dataManager.newline);
			}
		}
		
	}
	
	/**
	 * Rebuilds the whole file from DataManager and overwrites dataManager.charFile. Each character
	 * becomes "[WORLDCHAR ID]", then its savedKeys values in the fixed order below with the EVENTS
	 * lines after OSKIN, then its TAG text, its unknown lines and a blank line. All item sections
	 * follow all characters, whatever their order in the file that was read.
	 */
	public void saveCharFile()
	{
		String [] charString = new String[dataManager.characters.size()]; // One string per character
		for(int i=0; i < dataManager.characters.size(); i++)
		{
			Hashtable temp = (Hashtable) dataManager.characters.get(i);
			
			charString[i] = "[WORLDCHAR " + temp.get("ID") + "]" + dataManager.newline;
			// Every key except NAME is written only when it is set and non-empty, so a value of ""
			// or a key never read is left out of the file. NAME is written in every case.
			if(temp.get("CREATE") != null && temp.get("CREATE").equals("") == false)
				charString[i] += "CREATE=" + temp.get("CREATE") + dataManager.newline;
			if(temp.get("SERIAL") != null && temp.get("SERIAL").equals("") == false)
				charString[i] += "SERIAL=" + temp.get("SERIAL") + dataManager.newline;
			charString[i] += "NAME=" + temp.get("NAME") + dataManager.newline;
			if(temp.get("COLOR") != null && temp.get("COLOR").equals("") == false)
				charString[i] += "COLOR=" + temp.get("COLOR") + dataManager.newline;
			if(temp.get("TIMER") != null && temp.get("TIMER").equals("") == false)
				charString[i] += "TIMER=" + temp.get("TIMER") + dataManager.newline;
			if(temp.get("ACCOUNT") != null && temp.get("ACCOUNT").equals("") == false)
				charString[i] += "ACCOUNT=" + temp.get("ACCOUNT") + dataManager.newline;
			if(temp.get("DEATHS") != null && temp.get("DEATHS").equals("") == false)
				charString[i] += "DEATHS=" + temp.get("DEATHS") + dataManager.newline;
			if(temp.get("P") != null && temp.get("P").equals("") == false)
				charString[i] += "P=" + temp.get("P") + dataManager.newline;
			if(temp.get("TITLE") != null && temp.get("TITLE").equals("") == false)
				charString[i] += "TITLE=" + temp.get("TITLE") + dataManager.newline;
			if(temp.get("DIR") != null && temp.get("DIR").equals("") == false)
				charString[i] += "DIR=" + temp.get("DIR") + dataManager.newline;
			if(temp.get("BODY") != null && temp.get("BODY").equals("") == false)
				charString[i] += "BODY=" + temp.get("BODY") + dataManager.newline;
			if(temp.get("OBODY") != null && temp.get("OBODY").equals("") == false)
				charString[i] += "OBODY=" + temp.get("OBODY") + dataManager.newline;
			if(temp.get("OSKIN") != null && temp.get("OSKIN").equals("") == false)
				charString[i] += "OSKIN=" + temp.get("OSKIN") + dataManager.newline;
			// The EVENT, TAG and unknown entries are cast to Vector and read without a null check,
			// so each character's Hashtable must hold all three.
			Vector tempEvents = (Vector)temp.get("EVENT");
			for(int a=0; a < tempEvents.size(); a++)
				charString[i] += "EVENTS=" + tempEvents.get(a) + dataManager.newline;
			if(temp.get("FLAGS") != null && temp.get("FLAGS").equals("") == false)
				charString[i] += "FLAGS=" + temp.get("FLAGS") + dataManager.newline;
			if(temp.get("HITS") != null && temp.get("HITS").equals("") == false)
				charString[i] += "HITS=" + temp.get("HITS") + dataManager.newline;
			if(temp.get("STAM") != null && temp.get("STAM").equals("") == false)
				charString[i] += "STAM=" + temp.get("STAM") + dataManager.newline;
			if(temp.get("MANA") != null && temp.get("MANA").equals("") == false)
				charString[i] += "MANA=" + temp.get("MANA") + dataManager.newline;
			if(temp.get("FOOD") != null && temp.get("FOOD").equals("") == false)
				charString[i] += "FOOD=" + temp.get("FOOD") + dataManager.newline;
			if(temp.get("HOME") != null && temp.get("HOME").equals("") == false)
				charString[i] += "HOME=" + temp.get("HOME") + dataManager.newline;
			if(temp.get("STR") != null && temp.get("STR").equals("") == false)
				charString[i] += "STR=" + temp.get("STR") + dataManager.newline;
			if(temp.get("INT") != null && temp.get("INT").equals("") == false)
				charString[i] += "INT=" + temp.get("INT") + dataManager.newline;
			if(temp.get("DEX") != null && temp.get("DEX").equals("") == false)
				charString[i] += "DEX=" + temp.get("DEX") + dataManager.newline;
			if(temp.get("KARMA") != null && temp.get("KARMA").equals("") == false)
				charString[i] += "KARMA=" + temp.get("KARMA") + dataManager.newline;
			if(temp.get("FAME") != null && temp.get("FAME").equals("") == false)
				charString[i] += "FAME=" + temp.get("FAME") + dataManager.newline;
			if(temp.get("Alchemy") != null && temp.get("Alchemy").equals("") == false)
				charString[i] += "Alchemy=" + temp.get("Alchemy") + dataManager.newline;
			if(temp.get("Anatomy") != null && temp.get("Anatomy").equals("") == false)
				charString[i] += "Anatomy=" + temp.get("Anatomy") + dataManager.newline;
			if(temp.get("AnimalLore") != null && temp.get("AnimalLore").equals("") == false)
				charString[i] += "AnimalLore=" + temp.get("AnimalLore") + dataManager.newline;
			if(temp.get("ItemID") != null && temp.get("ItemID").equals("") == false)
				charString[i] += "ItemID=" + temp.get("ItemID") + dataManager.newline;
			if(temp.get("ArmsLore") != null && temp.get("ArmsLore").equals("") == false)
				charString[i] += "ArmsLore=" + temp.get("ArmsLore") + dataManager.newline;
			if(temp.get("Parrying") != null && temp.get("Parrying").equals("") == false)
				charString[i] += "Parrying=" + temp.get("Parrying") + dataManager.newline;
			if(temp.get("Begging") != null && temp.get("Begging").equals("") == false)
				charString[i] += "Begging=" + temp.get("Begging") + dataManager.newline;
			if(temp.get("Blacksmithing") != null && temp.get("Blacksmithing").equals("") == false)
				charString[i] += "Blacksmithing=" + temp.get("Blacksmithing") + dataManager.newline;
			if(temp.get("Bowcraft") != null && temp.get("Bowcraft").equals("") == false)
				charString[i] += "Bowcraft=" + temp.get("Bowcraft") + dataManager.newline;
			if(temp.get("Peacemaking") != null && temp.get("Peacemaking").equals("") == false)
				charString[i] += "Peacemaking=" + temp.get("Peacemaking") + dataManager.newline;
			if(temp.get("Camping") != null && temp.get("Camping").equals("") == false)
				charString[i] += "Camping=" + temp.get("Camping") + dataManager.newline;
			if(temp.get("Carpentry") != null && temp.get("Carpentry").equals("") == false)
				charString[i] += "Carpentry=" + temp.get("Carpentry") + dataManager.newline;
			if(temp.get("Cartography") != null && temp.get("Cartography").equals("") == false)
				charString[i] += "Cartography=" + temp.get("Cartography") + dataManager.newline;
			if(temp.get("Cooking") != null && temp.get("Cooking").equals("") == false)
				charString[i] += "Cooking=" + temp.get("Cooking") + dataManager.newline;
			if(temp.get("DetectingHidden") != null && temp.get("DetectingHidden").equals("") == false)
				charString[i] += "DetectingHidden=" + temp.get("DetectingHidden") + dataManager.newline;
			if(temp.get("Enticement") != null && temp.get("Enticement").equals("") == false)
				charString[i] += "Enticement=" + temp.get("Enticement") + dataManager.newline;
			if(temp.get("EvaluatingIntel") != null && temp.get("EvaluatingIntel").equals("") == false)
				charString[i] += "EvaluatingIntel=" + temp.get("EvaluatingIntel") + dataManager.newline;
			if(temp.get("Healing") != null && temp.get("Healing").equals("") == false)
				charString[i] += "Healing=" + temp.get("Healing") + dataManager.newline;
			if(temp.get("Fishing") != null && temp.get("Fishing").equals("") == false)
				charString[i] += "Fishing=" + temp.get("Fishing") + dataManager.newline;
			if(temp.get("Forensics") != null && temp.get("Forensics").equals("") == false)
				charString[i] += "Forensics=" + temp.get("Forensics") + dataManager.newline;
			if(temp.get("Herding") != null && temp.get("Herding").equals("") == false)
				charString[i] += "Herding=" + temp.get("Herding") + dataManager.newline;
			if(temp.get("Hiding") != null && temp.get("Hiding").equals("") == false)
				charString[i] += "Hiding=" + temp.get("Hiding") + dataManager.newline;
			if(temp.get("Provocation") != null && temp.get("Provocation").equals("") == false)
				charString[i] += "Provocation=" + temp.get("Provocation") + dataManager.newline;
			if(temp.get("Inscription") != null && temp.get("Inscription").equals("") == false)
				charString[i] += "Inscription=" + temp.get("Inscription") + dataManager.newline;
			if(temp.get("LockPicking") != null && temp.get("LockPicking").equals("") == false)
				charString[i] += "LockPicking=" + temp.get("LockPicking") + dataManager.newline;
			if(temp.get("Magery") != null && temp.get("Magery").equals("") == false)
				charString[i] += "Magery=" + temp.get("Magery") + dataManager.newline;
			if(temp.get("MagicResistance") != null && temp.get("MagicResistance").equals("") == false)
				charString[i] += "MagicResistance=" + temp.get("MagicResistance") + dataManager.newline;
			if(temp.get("Tactics") != null && temp.get("Tactics").equals("") == false)
				charString[i] += "Tactics=" + temp.get("Tactics") + dataManager.newline;
			if(temp.get("Snooping") != null && temp.get("Snooping").equals("") == false)
				charString[i] += "Snooping=" + temp.get("Snooping") + dataManager.newline;
			if(temp.get("Musicianship") != null && temp.get("Musicianship").equals("") == false)
				charString[i] += "Musicianship=" + temp.get("Musicianship") + dataManager.newline;
			if(temp.get("Poisoning") != null && temp.get("Poisoning").equals("") == false)
				charString[i] += "Poisoning=" + temp.get("Poisoning") + dataManager.newline;
			if(temp.get("Archery") != null && temp.get("Archery").equals("") == false)
				charString[i] += "Archery=" + temp.get("Archery") + dataManager.newline;
			if(temp.get("SpiritSpeak") != null && temp.get("SpiritSpeak").equals("") == false)
				charString[i] += "SpiritSpeak=" + temp.get("SpiritSpeak") + dataManager.newline;
			if(temp.get("Stealing") != null && temp.get("Stealing").equals("") == false)
				charString[i] += "Stealing=" + temp.get("Stealing") + dataManager.newline;
			if(temp.get("Tailoring") != null && temp.get("Tailoring").equals("") == false)
				charString[i] += "Tailoring=" + temp.get("Tailoring") + dataManager.newline;
			if(temp.get("Taming") != null && temp.get("Taming").equals("") == false)
				charString[i] += "Taming=" + temp.get("Taming") + dataManager.newline;
			if(temp.get("TasteID") != null && temp.get("TasteID").equals("") == false)
				charString[i] += "TasteID=" + temp.get("TasteID") + dataManager.newline;
			if(temp.get("Tinkering") != null && temp.get("Tinkering").equals("") == false)
				charString[i] += "Tinkering=" + temp.get("Tinkering") + dataManager.newline;
			if(temp.get("Tracking") != null && temp.get("Tracking").equals("") == false)
				charString[i] += "Tracking=" + temp.get("Tracking") + dataManager.newline;
			if(temp.get("Veterinary") != null && temp.get("Veterinary").equals("") == false)
				charString[i] += "Veterinary=" + temp.get("Veterinary") + dataManager.newline;
			if(temp.get("Swordsmanship") != null && temp.get("Swordsmanship").equals("") == false)
				charString[i] += "Swordsmanship=" + temp.get("Swordsmanship") + dataManager.newline;
			if(temp.get("Macefighting") != null && temp.get("Macefighting").equals("") == false)
				charString[i] += "Macefighting=" + temp.get("Macefighting") + dataManager.newline;
			if(temp.get("Fencing") != null && temp.get("Fencing").equals("") == false)
				charString[i] += "Fencing=" + temp.get("Fencing") + dataManager.newline;
			if(temp.get("Wrestling") != null && temp.get("Wrestling").equals("") == false)
				charString[i] += "Wrestling=" + temp.get("Wrestling") + dataManager.newline;
			if(temp.get("Lumberjacking") != null && temp.get("Lumberjacking").equals("") == false)
				charString[i] += "Lumberjacking=" + temp.get("Lumberjacking") + dataManager.newline;
			if(temp.get("Mining") != null && temp.get("Mining").equals("") == false)
				charString[i] += "Mining=" + temp.get("Mining") + dataManager.newline;
			if(temp.get("Meditation") != null && temp.get("Meditation").equals("") == false)
				charString[i] += "Meditation=" + temp.get("Meditation") + dataManager.newline;
			if(temp.get("Stealth") != null && temp.get("Stealth").equals("") == false)
				charString[i] += "Stealth=" + temp.get("Stealth") + dataManager.newline;
			if(temp.get("RemoveTrap") != null && temp.get("RemoveTrap").equals("") == false)
				charString[i] += "RemoveTrap=" + temp.get("RemoveTrap") + dataManager.newline;
			if(temp.get("Necromancy") != null && temp.get("Necromancy").equals("") == false)
				charString[i] += "Necromancy=" + temp.get("Necromancy") + dataManager.newline;
			if(temp.get("KILLS") != null && temp.get("KILLS").equals("") == false)
				charString[i] += "KILLS=" + temp.get("KILLS") + dataManager.newline;
			// TAG entries already hold "TAG.X=v" from parsing, so only the newline is added.
			Vector tempTags = (Vector)temp.get("TAG");
			for(int a=0; a < tempTags.size(); a++)
				charString[i] += tempTags.get(a) + dataManager.newline;
			// Unknown lines were stored with their newline, so none is added here.
			Vector tempLines = (Vector)temp.get("unknown");
			for(int a=0; a < tempLines.size(); a++)
				charString[i] += tempLines.get(a);
			// Closes the character with an empty line before the next section.
			charString[i] += dataManager.newline;
		}
		// Collect all information
		Vector array = new Vector();
		// The header text read by fileParser.getHeader goes first, ahead of every section.
		array.add(dataManager.header);
		for(int i=0; i < charString.length; i++)
			array.add(charString[i]);
		// Each item section is written as it was kept, with one newline added after it.
		for(int i=0; i < items.length; i++)
			array.add(items[i] + dataManager.newline);
		// saveArray takes an array, so the collected sections are copied out of the Vector in the
		// order header, characters, items.
		String [] sections = new String[array.size()];
		array.toArray(sections);
		// Write the file
		fileSaver.saveArray(sections, dataManager.charFile.toString());
	}
	
}
