/*
 * Builds an internal window that summarizes the loaded account and character records as a column
 * of labels. setup registers the window in DataManager's shared windowNames and internalFrames
 * under the localized "Statistics" text, so a later setup only selects the frame already
 * registered. Account figures appear only when data.accountFileOpened is set, and character
 * figures only when data.charFileOpened is set. Each figure comes from a helper that scans records
 * stored as Hashtables of strings and returns text: either a count or "name: value". The show
 * methods write the same figures as lines into the output text area.
 */
package Alrovo.SphereManager;

import java.awt.Container;
import java.beans.PropertyVetoException;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JTextArea;

/**
 * A constructed instance builds and shows its content only when no frame is registered under the
 * localized "Statistics" text; otherwise it is never added to the desktop and just selects the
 * registered frame.
 */
public class Statistics extends CustomIF{

	SphereManager sm;
	/**
	 * Shared DataManager supplying the records, the localized texts, the colours, the screen size
	 * and the window registry that setup reads and updates.
	 */
	DataManager data;
	/**
	 * Supplies mainPane, the container this frame joins, and generateMenu, which setup calls after
	 * registering the frame.
	 */
	Main main;
	/**
	 * Content pane that holds the labels; it is assigned only when setup builds a new window.
	 */
	Container statsPane;

	JButton charStats, acctStats;
	/**
	 * Target of showAcctStats and showCharStats; each clears it before writing its lines.
	 */
	JTextArea output;

	public Statistics(String title, boolean resizable, boolean closable, boolean maximizable,
		boolean iconifiable, Main main, DataManager data, SphereManager sm)
	{
		super(title,resizable,closable,maximizable,iconifiable,sm);
		this.sm = sm;
		this.data = data;
		this.main = main;
		// setup reads data and main, so it must run after the three assignments above.
		setup();
	}

	public void setup()
	{
		// The localized "Statistics" string is the registry key; the same key is added to
		// windowNames and internalFrames below and is read back in the else branch.
		if (!data.windowNames.contains(data.texts.getString("Statistics")))
		{
			//	FORMAT JINTERNALFRAME
			setBackground(data.purple);
			// The frame joins main's pane now but stays hidden until setVisible at the end, after
			// its labels are in place.
			main.mainPane.add(this);

			statsPane = getContentPane();
			statsPane.setBackground(data.purple);
			// A vertical BoxLayout stacks each label on its own row in the order it is added.
			statsPane.setLayout(new BoxLayout(statsPane, BoxLayout.Y_AXIS));
			// Registering under the shared key makes any later setup take the else branch and
			// select this frame instead of building another.
			data.windowNames.add(data.texts.getString("Statistics"));
			data.internalFrames.put(data.texts.getString("Statistics"),this);
			main.generateMenu();

			// Each account helper walks data.accounts, so this block runs only once an account
			// file has been loaded.
			if (data.accountFileOpened)
			{
				// Each label is a localized prefix followed by the helper's text; the account
				// count uses accountNames.size(), while the other figures scan data.accounts.
				JLabel acctAmountLabel = new JLabel(data.texts.getString("AcctAmount")+data.accountNames.size());
				JLabel jailedLabel = new JLabel(data.texts.getString("JailedAmount")+jailed());
				JLabel blockedLabel =  new JLabel(data.texts.getString("BlockedAmount")+blocked());
				JLabel mostTimeLabel = new JLabel(data.texts.getString("MostTime")+time());
				// avgCharAmount divides by the number of accounts, so with zero accounts this
				// label shows "NaN".
				JLabel avgCharLabel =  new JLabel(data.texts.getString("AvgCharAmount")+avgCharAmount());

				statsPane.add(acctAmountLabel);
				statsPane.add(jailedLabel);
				statsPane.add(blockedLabel);
				statsPane.add(mostTimeLabel);
				statsPane.add(avgCharLabel);
			}

			// The character helpers call Integer.parseInt on record values, so a
			// NumberFormatException from any of them leaves setup before pack and setVisible run.
			if (data.charFileOpened)
			{
				// The character count comes from charNames, and the helpers use the same index
				// into charNames and characters, so the two lists must line up.
				JLabel charAmountLabel = new JLabel(data.texts.getString("CharAmount")+data.charNames.size());
				JLabel strLabel = new JLabel(data.texts.getString("MostStr")+str());
				JLabel dexLabel = new JLabel(data.texts.getString("MostDex")+dex());
				JLabel intLabel = new JLabel(data.texts.getString("MostInt")+intel());
				JLabel statsLabel = new JLabel(data.texts.getString("MostStats")+stats());
				JLabel skillsLabel = new JLabel(data.texts.getString("MostSkills")+skills());
				JLabel karmaLabel = new JLabel(data.texts.getString("MostKarma")+karma());
				JLabel fameLabel = new JLabel(data.texts.getString("MostFame")+fame());
				JLabel killsLabel = new JLabel(data.texts.getString("MostKills")+kills());
				JLabel deathsLabel = new JLabel(data.texts.getString("MostDeaths")+deaths());

				statsPane.add(charAmountLabel);
				statsPane.add(strLabel);
				statsPane.add(dexLabel);
				statsPane.add(intLabel);
				statsPane.add(statsLabel);
				statsPane.add(skillsLabel);
				statsPane.add(karmaLabel);
				statsPane.add(fameLabel);
				statsPane.add(killsLabel);
				statsPane.add(deathsLabel);
			}

			// pack sizes the frame to the labels' preferred sizes; the location puts its top-left
			// corner at the screen centre, e.g. (512, 384) on a 1024x768 screen.
			pack();
			setLocation(data.screenWidth/2,data.screenHeight/2);
			setVisible(true);
		}
		else
		{
			// The registered frame is cast to CustomIF and asked to become selected; a
			// PropertyVetoException is ignored, so the frame simply keeps its current state.
			try
			{
				((CustomIF)data.internalFrames.get(data.texts.getString("Statistics"))).setSelected(true);
			}
			catch (PropertyVetoException E){;}
		}
	}

	//	ACCOUNT STATISTICS ACCOUNTS
	public void showAcctStats()
	{
		// Clearing first makes repeated calls replace the text rather than append to it.
		output.setText("");
		// Same figures and order as the account labels in setup, with each one ended by
		// data.newline.
		output.append(data.texts.getString("AcctAmount")+data.accountNames.size()+data.newline);
		output.append(data.texts.getString("JailedAmount")+jailed()+data.newline);
		output.append(data.texts.getString("BlockedAmount")+blocked()+data.newline);
		output.append(data.texts.getString("MostTime")+time()+data.newline);
		output.append(data.texts.getString("AvgCharAmount")+avgCharAmount()+data.newline);
	}

	//	ACCOUNT STATISTICS CHARACTERS
	public void showCharStats()
	{
		// Clearing first makes repeated calls replace the text rather than append to it.
		output.setText("");
		// Same figures and order as the character labels in setup, one per line.
		output.append(data.texts.getString("CharAmount")+data.charNames.size()+data.newline);
		output.append(data.texts.getString("MostStr")+str()+data.newline);
		output.append(data.texts.getString("MostDex")+dex()+data.newline);
		output.append(data.texts.getString("MostInt")+intel()+data.newline);
		output.append(data.texts.getString("MostStats")+stats()+data.newline);
		output.append(data.texts.getString("MostSkills")+skills()+data.newline);
		output.append(data.texts.getString("MostKarma")+karma()+data.newline);
		output.append(data.texts.getString("MostFame")+fame()+data.newline);
		output.append(data.texts.getString("MostKills")+kills()+data.newline);
		output.append(data.texts.getString("MostDeaths")+deaths()+data.newline);
	}

	//	ACCOUNTS
	public String jailed()																//	JAILED
	{
		// Counts accounts whose JAIL value is exactly the string "1"; a missing JAIL is checked
		// before equals, and any other value such as "0" is not counted.
		int quantity = 0;
		for(int i = 0; i < data.accounts.size(); i++)
		if ((((Hashtable)data.accounts.get(i)).get("JAIL")!=null)&&(((Hashtable)data.accounts.get(i)).get("JAIL").equals("1")))
			quantity++;
		// The count is returned as text so it can be concatenated straight onto a label prefix.
		return String.valueOf(quantity);
	}

	public String blocked()																//	BLOCKED
	{
		// Same rule as jailed, applied to BLOCK: only the exact string "1" is counted.
		int quantity = 0;
		for(int i = 0; i < data.accounts.size(); i++)
			if ((((Hashtable)data.accounts.get(i)).get("BLOCK")!=null)&&(((Hashtable)data.accounts.get(i)).get("BLOCK").equals("1")))
				quantity++;
		return String.valueOf(quantity);
	}

	/**
	 * Returns "NAME: seconds-or-units" for the account with the largest TOTALCONNECTTIME. Missing
	 * or empty values are skipped. Any other value must parse as an int. Like every "most" figure
	 * below, it is "-" when no value is above zero.
	 */
	public String time()																//	MOST TIME
	{
		// user -1 marks that no account has yet beaten the running best, which starts at 0.
		int user = -1;
		int time = 0;
		for(int i = 0; i < data.accounts.size(); i++)
			if ((((Hashtable)data.accounts.get(i)).get("TOTALCONNECTTIME")!=null)&&(!((Hashtable)data.accounts.get(i)).get("TOTALCONNECTTIME").equals("")))
				if (Integer.parseInt((String)((Hashtable)data.accounts.get(i)).get("TOTALCONNECTTIME"))>time)
				{
					time = Integer.parseInt((String)((Hashtable)data.accounts.get(i)).get("TOTALCONNECTTIME"));
					user = i;
				}
		// The name comes from the record's own NAME key, not from accountNames.
		return user == -1 ? "-" : ((String)((Hashtable)data.accounts.get(user)).get("NAME"))+": "+String.valueOf(time);
	}

	public String avgCharAmount()														//	AVG CHAR AMOUNT
	{
		// Working in doubles makes the division fractional; 3 accounts holding 2, 1 and 0 CHARUID
		// entries give 3.0/3.0, shown as "1.0".
		double amount = data.accounts.size();
		double numChars = 0;
		for(int i = 0; i < data.accounts.size(); i++)
		{
			// Every account must hold a Vector under CHARUID for this cast and size() to succeed.
			numChars += ((Vector)((Hashtable)data.accounts.get(i)).get("CHARUID")).size();
		}
		return String.valueOf(numChars/amount);
	}

	//	CHARACTERS
	public String str()																	//	STRENGTH
	{
		// user -1 marks that no character has yet beaten the running best, which starts at 0; if
		// none does, the result is "-".
		int user = -1;
		int stats = 0;
		for(int i = 0; i < data.characters.size(); i++)
			if (Integer.parseInt((String)((Hashtable)data.characters.get(i)).get("STR"))>stats)
			{
				// The strict comparison keeps the earliest character on a tie; STR values
				// "40","60","60" select index 1 with 60.
				stats = Integer.parseInt((String)((Hashtable)data.characters.get(i)).get("STR"));
				user = i;
			}
		// The index into characters is also used with charNames, so the result is charNames[user]
		// followed by ": " and the value.
		return user == -1 ? "-" : data.charNames.get(user)+": "+stats;
	}

	/**
	 * Same scan as str, keyed on DEX, with the same tie and "-" rules.
	 */
	public String dex()																	//	DEXTERITY
	{
		int user = -1;
		int stats = 0;
		for(int i = 0; i < data.characters.size(); i++)
			if (Integer.parseInt((String)((Hashtable)data.characters.get(i)).get("DEX"))>stats)
			{
				stats = Integer.parseInt((String)((Hashtable)data.characters.get(i)).get("DEX"));
				user = i;
			}
		return user == -1 ? "-" : data.charNames.get(user)+": "+stats;
	}

	/**
	 * Same scan as str, keyed on INT.
	 */
	public String intel()																//	INTELLIGENCE
	{
		int user = -1;
		int stats = 0;
		for(int i = 0; i < data.characters.size(); i++)
			if (Integer.parseInt((String)((Hashtable)data.characters.get(i)).get("INT"))>stats)
			{
				stats = Integer.parseInt((String)((Hashtable)data.characters.get(i)).get("INT"));
				user = i;
			}
		return user == -1 ? "-" : data.charNames.get(user)+": "+stats;
	}

	/**
	 * Ranks characters by the sum of STR, DEX and INT.
	 */
	public String stats()																//	TOTAL STATS
	{
		int user = -1;
		int stats = 0;
		int totalStats = 0;
		for(int i = 0; i < data.characters.size(); i++)
		{
			// All three values are parsed for each character; for example 50 + 30 + 20 gives a
			// total of 100.
			totalStats = Integer.parseInt((String)((Hashtable)data.characters.get(i)).get("STR"))+Integer.parseInt((String)((Hashtable)data.characters.get(i)).get("DEX"))+Integer.parseInt((String)((Hashtable)data.characters.get(i)).get("INT"));
			// The strict comparison keeps the earliest character on a tie; a total of 0 never
			// wins, because the running best starts at 0.
			if (totalStats>stats)
			{
				stats = totalStats;
				user = i;
			}
		}
		return user == -1 ? "-" : data.charNames.get(user)+": "+stats;
	}

	/**
	 * Ranks characters by the sum of every skill key present. Missing or empty skills add nothing, but
	 * any other must parse as an int. The loop bound is charNames.size() while the records come
	 * from characters, so the two lists must be the same length.
	 */
	public String skills()																//	TOTAL SKILLS
	{
		int user = -1;
		int stats = 0;
		int totalStats = 0;
		for(int i = 0; i < data.charNames.size(); i++)
		{
			// The total is reset for each character so one character's skills never carry into the
			// next.
			totalStats = 0;

			// Each line adds one skill under the same guard; keys are matched case-sensitively, so
			// a new skill needs its own line with its exact key.
			if ((((Hashtable)data.characters.get(i)).get("Alchemy")!=null)&&(!((Hashtable)data.characters.get(i)).get("Alchemy").equals("")))			totalStats += Integer.parseInt((String)((Hashtable)data.characters.get(i)).get("Alchemy"));
			if ((((Hashtable)data.characters.get(i)).get("AnimalLore")!=null)&&(!((Hashtable)data.characters.get(i)).get("AnimalLore").equals("")))		totalStats += Integer.parseInt((String)((Hashtable)data.characters.get(i)).get("AnimalLore"));
			if ((((Hashtable)data.characters.get(i)).get("ItemID")!=null)&&(!((Hashtable)data.characters.get(i)).get("ItemID").equals("")))			totalStats += Integer.parseInt((String)((Hashtable)data.characters.get(i)).get("ItemID"));
			if ((((Hashtable)data.characters.get(i)).get("ArmsLore")!=null)&&(!((Hashtable)data.characters.get(i)).get("ArmsLore").equals("")))			totalStats += Integer.parseInt((String)((Hashtable)data.characters.get(i)).get("ArmsLore"));
			if ((((Hashtable)data.characters.get(i)).get("Parrying")!=null)&&(!((Hashtable)data.characters.get(i)).get("Parrying").equals("")))			totalStats += Integer.parseInt((String)((Hashtable)data.characters.get(i)).get("Parrying"));
			if ((((Hashtable)data.characters.get(i)).get("Begging")!=null)&&(!((Hashtable)data.characters.get(i)).get("Begging").equals("")))			totalStats += Integer.parseInt((String)((Hashtable)data.characters.get(i)).get("Begging"));
			if ((((Hashtable)data.characters.get(i)).get("Blacksmithing")!=null)&&(!((Hashtable)data.characters.get(i)).get("Blacksmithing").equals("")))		totalStats += Integer.parseInt((String)((Hashtable)data.characters.get(i)).get("Blacksmithing"));
			if ((((Hashtable)data.characters.get(i)).get("Bowcraft")!=null)&&(!((Hashtable)data.characters.get(i)).get("Bowcraft").equals("")))			totalStats += Integer.parseInt((String)((Hashtable)data.characters.get(i)).get("Bowcraft"));
			if ((((Hashtable)data.characters.get(i)).get("Peacemaking")!=null)&&(!((Hashtable)data.characters.get(i)).get("Peacemaking").equals("")))		totalStats += Integer.parseInt((String)((Hashtable)data.characters.get(i)).get("Peacemaking"));
			if ((((Hashtable)data.characters.get(i)).get("Camping")!=null)&&(!((Hashtable)data.characters.get(i)).get("Camping").equals("")))			totalStats += Integer.parseInt((String)((Hashtable)data.characters.get(i)).get("Camping"));
			if ((((Hashtable)data.characters.get(i)).get("Carpentry")!=null)&&(!((Hashtable)data.characters.get(i)).get("Carpentry").equals("")))			totalStats += Integer.parseInt((String)((Hashtable)data.characters.get(i)).get("Carpentry"));
			if ((((Hashtable)data.characters.get(i)).get("Cartography")!=null)&&(!((Hashtable)data.characters.get(i)).get("Cartography").equals("")))		totalStats += Integer.parseInt((String)((Hashtable)data.characters.get(i)).get("Cartography"));
			if ((((Hashtable)data.characters.get(i)).get("Cooking")!=null)&&(!((Hashtable)data.characters.get(i)).get("Cooking").equals("")))			totalStats += Integer.parseInt((String)((Hashtable)data.characters.get(i)).get("Cooking"));
			if ((((Hashtable)data.characters.get(i)).get("DetectingHidden")!=null)&&(!((Hashtable)data.characters.get(i)).get("DetectingHidden").equals("")))	totalStats += Integer.parseInt((String)((Hashtable)data.characters.get(i)).get("DetectingHidden"));
			if ((((Hashtable)data.characters.get(i)).get("Enticement")!=null)&&(!((Hashtable)data.characters.get(i)).get("Enticement").equals("")))		totalStats += Integer.parseInt((String)((Hashtable)data.characters.get(i)).get("Enticement"));
			if ((((Hashtable)data.characters.get(i)).get("EvaluatingIntel")!=null)&&(!((Hashtable)data.characters.get(i)).get("EvaluatingIntel").equals("")))	totalStats += Integer.parseInt((String)((Hashtable)data.characters.get(i)).get("EvaluatingIntel"));
			if ((((Hashtable)data.characters.get(i)).get("Healing")!=null)&&(!((Hashtable)data.characters.get(i)).get("Healing").equals("")))			totalStats += Integer.parseInt((String)((Hashtable)data.characters.get(i)).get("Healing"));
			if ((((Hashtable)data.characters.get(i)).get("Fishing")!=null)&&(!((Hashtable)data.characters.get(i)).get("Fishing").equals("")))			totalStats += Integer.parseInt((String)((Hashtable)data.characters.get(i)).get("Fishing"));
			if ((((Hashtable)data.characters.get(i)).get("Forensics")!=null)&&(!((Hashtable)data.characters.get(i)).get("Forensics").equals("")))			totalStats += Integer.parseInt((String)((Hashtable)data.characters.get(i)).get("Forensics"));
			if ((((Hashtable)data.characters.get(i)).get("Herding")!=null)&&(!((Hashtable)data.characters.get(i)).get("Herding").equals("")))			totalStats += Integer.parseInt((String)((Hashtable)data.characters.get(i)).get("Herding"));
			if ((((Hashtable)data.characters.get(i)).get("Hiding")!=null)&&(!((Hashtable)data.characters.get(i)).get("Hiding").equals("")))			totalStats += Integer.parseInt((String)((Hashtable)data.characters.get(i)).get("Hiding"));
			if ((((Hashtable)data.characters.get(i)).get("Provocation")!=null)&&(!((Hashtable)data.characters.get(i)).get("Provocation").equals("")))		totalStats += Integer.parseInt((String)((Hashtable)data.characters.get(i)).get("Provocation"));
			if ((((Hashtable)data.characters.get(i)).get("Inscription")!=null)&&(!((Hashtable)data.characters.get(i)).get("Inscription").equals("")))		totalStats += Integer.parseInt((String)((Hashtable)data.characters.get(i)).get("Inscription"));
			if ((((Hashtable)data.characters.get(i)).get("LockPicking")!=null)&&(!((Hashtable)data.characters.get(i)).get("LockPicking").equals("")))		totalStats += Integer.parseInt((String)((Hashtable)data.characters.get(i)).get("LockPicking"));
			if ((((Hashtable)data.characters.get(i)).get("Magery")!=null)&&(!((Hashtable)data.characters.get(i)).get("Magery").equals("")))			totalStats += Integer.parseInt((String)((Hashtable)data.characters.get(i)).get("Magery"));
			if ((((Hashtable)data.characters.get(i)).get("MagicResistance")!=null)&&(!((Hashtable)data.characters.get(i)).get("MagicResistance").equals("")))	totalStats += Integer.parseInt((String)((Hashtable)data.characters.get(i)).get("MagicResistance"));
			if ((((Hashtable)data.characters.get(i)).get("Tactics")!=null)&&(!((Hashtable)data.characters.get(i)).get("Tactics").equals("")))			totalStats += Integer.parseInt((String)((Hashtable)data.characters.get(i)).get("Tactics"));
			if ((((Hashtable)data.characters.get(i)).get("Snooping")!=null)&&(!((Hashtable)data.characters.get(i)).get("Snooping").equals("")))			totalStats += Integer.parseInt((String)((Hashtable)data.characters.get(i)).get("Snooping"));
			if ((((Hashtable)data.characters.get(i)).get("Musicianship")!=null)&&(!((Hashtable)data.characters.get(i)).get("Musicianship").equals("")))		totalStats += Integer.parseInt((String)((Hashtable)data.characters.get(i)).get("Musicianship"));
			if ((((Hashtable)data.characters.get(i)).get("Poisoning")!=null)&&(!((Hashtable)data.characters.get(i)).get("Poisoning").equals("")))			totalStats += Integer.parseInt((String)((Hashtable)data.characters.get(i)).get("Poisoning"));
			if ((((Hashtable)data.characters.get(i)).get("Archery")!=null)&&(!((Hashtable)data.characters.get(i)).get("Archery").equals("")))			totalStats += Integer.parseInt((String)((Hashtable)data.characters.get(i)).get("Archery"));
			if ((((Hashtable)data.characters.get(i)).get("SpiritSpeak")!=null)&&(!((Hashtable)data.characters.get(i)).get("SpiritSpeak").equals("")))		totalStats += Integer.parseInt((String)((Hashtable)data.characters.get(i)).get("SpiritSpeak"));
			if ((((Hashtable)data.characters.get(i)).get("Stealing")!=null)&&(!((Hashtable)data.characters.get(i)).get("Stealing").equals("")))			totalStats += Integer.parseInt((String)((Hashtable)data.characters.get(i)).get("Stealing"));
			if ((((Hashtable)data.characters.get(i)).get("Tailoring")!=null)&&(!((Hashtable)data.characters.get(i)).get("Tailoring").equals("")))			totalStats += Integer.parseInt((String)((Hashtable)data.characters.get(i)).get("Tailoring"));
			if ((((Hashtable)data.characters.get(i)).get("Taming")!=null)&&(!((Hashtable)data.characters.get(i)).get("Taming").equals("")))			totalStats += Integer.parseInt((String)((Hashtable)data.characters.get(i)).get("Taming"));
			if ((((Hashtable)data.characters.get(i)).get("TasteID")!=null)&&(!((Hashtable)data.characters.get(i)).get("TasteID").equals("")))			totalStats += Integer.parseInt((String)((Hashtable)data.characters.get(i)).get("TasteID"));
			if ((((Hashtable)data.characters.get(i)).get("Tinkering")!=null)&&(!((Hashtable)data.characters.get(i)).get("Tinkering").equals("")))			totalStats += Integer.parseInt((String)((Hashtable)data.characters.get(i)).get("Tinkering"));
			if ((((Hashtable)data.characters.get(i)).get("Tracking")!=null)&&(!((Hashtable)data.characters.get(i)).get("Tracking").equals("")))			totalStats += Integer.parseInt((String)((Hashtable)data.characters.get(i)).get("Tracking"));
			if ((((Hashtable)data.characters.get(i)).get("Veterinary")!=null)&&(!((Hashtable)data.characters.get(i)).get("Veterinary").equals("")))		totalStats += Integer.parseInt((String)((Hashtable)data.characters.get(i)).get("Veterinary"));
			if ((((Hashtable)data.characters.get(i)).get("Swordsmanship")!=null)&&(!((Hashtable)data.characters.get(i)).get("Swordsmanship").equals("")))		totalStats += Integer.parseInt((String)((Hashtable)data.characters.get(i)).get("Swordsmanship"));
			if ((((Hashtable)data.characters.get(i)).get("Macefighting")!=null)&&(!((Hashtable)data.characters.get(i)).get("Macefighting").equals("")))		totalStats += Integer.parseInt((String)((Hashtable)data.characters.get(i)).get("Macefighting"));
			if ((((Hashtable)data.characters.get(i)).get("Fencing")!=null)&&(!((Hashtable)data.characters.get(i)).get("Fencing").equals("")))			totalStats += Integer.parseInt((String)((Hashtable)data.characters.get(i)).get("Fencing"));
			if ((((Hashtable)data.characters.get(i)).get("Wrestling")!=null)&&(!((Hashtable)data.characters.get(i)).get("Wrestling").equals("")))			totalStats += Integer.parseInt((String)((Hashtable)data.characters.get(i)).get("Wrestling"));
			if ((((Hashtable)data.characters.get(i)).get("Lumberjacking")!=null)&&(!((Hashtable)data.characters.get(i)).get("Lumberjacking").equals("")))		totalStats += Integer.parseInt((String)((Hashtable)data.characters.get(i)).get("Lumberjacking"));
			if ((((Hashtable)data.characters.get(i)).get("Mining")!=null)&&(!((Hashtable)data.characters.get(i)).get("Mining").equals("")))			totalStats += Integer.parseInt((String)((Hashtable)data.characters.get(i)).get("Mining"));
			if ((((Hashtable)data.characters.get(i)).get("Meditation")!=null)&&(!((Hashtable)data.characters.get(i)).get("Meditation").equals("")))		totalStats += Integer.parseInt((String)((Hashtable)data.characters.get(i)).get("Meditation"));
			if ((((Hashtable)data.characters.get(i)).get("Stealth")!=null)&&(!((Hashtable)data.characters.get(i)).get("Stealth").equals("")))			totalStats += Integer.parseInt((String)((Hashtable)data.characters.get(i)).get("Stealth"));
			if ((((Hashtable)data.characters.get(i)).get("RemoveTrap")!=null)&&(!((Hashtable)data.characters.get(i)).get("RemoveTrap").equals("")))		totalStats += Integer.parseInt((String)((Hashtable)data.characters.get(i)).get("RemoveTrap"));
			if ((((Hashtable)data.characters.get(i)).get("Necromancy")!=null)&&(!((Hashtable)data.characters.get(i)).get("Necromancy").equals("")))		totalStats += Integer.parseInt((String)((Hashtable)data.characters.get(i)).get("Necromancy"));

			// Example: a character with only Magery 100 and Meditation 80 totals 180; a later
			// character needs a total above 180 to replace it.
			if (totalStats>stats)
			{
				stats = totalStats;
				user = i;
			}
		}
		// As in the other rankings, the name is read from charNames at the winning index, and "-"
		// is returned when no total is above zero.
		return user == -1 ? "-" : data.charNames.get(user)+": "+stats;
	}

	/**
	 * Highest KARMA among characters with a value. Because the running best starts at 0, only
	 * positive karma can win.
	 */
	public String karma()																//	KARMA
	{
		int user = -1;
		int stats = 0;
		// Like skills, the loop is bounded by charNames.size() but reads characters, so the two
		// lists must line up.
		for(int i = 0; i < data.charNames.size(); i++)
			if ((((Hashtable)data.characters.get(i)).get("KARMA")!=null)&&(!((Hashtable)data.characters.get(i)).get("KARMA").equals("")))
				if (Integer.parseInt((String)((Hashtable)data.characters.get(i)).get("KARMA"))>stats)
				{
					// The value is parsed a second time to store it; the strict comparison keeps
					// the earliest character on a tie.
					stats = Integer.parseInt((String)((Hashtable)data.characters.get(i)).get("KARMA"));
					user = i;
				}
		// If every karma is negative, for example "-500" and "-20", user stays -1 and the result
		// is "-".
		return user == -1 ? "-" : data.charNames.get(user)+": "+stats;

	}

	/**
	 * Highest FAME among characters with a value. Only values above zero are considered.
	 */
	public String fame()																//	FAME
	{
		int user = -1;
		int stats = 0;
		// Bounded by charNames.size() while reading characters, as in karma.
		for(int i = 0; i < data.charNames.size(); i++)
			if ((((Hashtable)data.characters.get(i)).get("FAME")!=null)&&(!((Hashtable)data.characters.get(i)).get("FAME").equals("")))
				if (Integer.parseInt((String)((Hashtable)data.characters.get(i)).get("FAME"))>stats)
				{
					stats = Integer.parseInt((String)((Hashtable)data.characters.get(i)).get("FAME"));
					user = i;
				}
		// Ties keep the earliest character; a FAME of "0" or less never moves user off -1.
		return user == -1 ? "-" : data.charNames.get(user)+": "+stats;
	}

	/**
	 * Most KILLS among characters with a value. Only counts above zero are considered.
	 */
	public String kills()																//	KILLS
	{
		int user = -1;
		int stats = 0;
		// Bounded by charNames.size() while reading characters, as in karma.
		for(int i = 0; i < data.charNames.size(); i++)
			if ((((Hashtable)data.characters.get(i)).get("KILLS")!=null)&&(!((Hashtable)data.characters.get(i)).get("KILLS").equals("")))
				if (Integer.parseInt((String)((Hashtable)data.characters.get(i)).get("KILLS"))>stats)
				{
					stats = Integer.parseInt((String)((Hashtable)data.characters.get(i)).get("KILLS"));
					user = i;
				}
		// When every KILLS value is "0", missing or empty, the result is "-".
		return user == -1 ? "-" : data.charNames.get(user)+": "+stats;
	}

	/**
	 * Most DEATHS among characters with a value. Only counts above zero are considered.
	 */
	public String deaths()																//	DEATHS
	{
		int user = -1;
		int stats = 0;
		// Bounded by charNames.size() while reading characters, as in karma.
		for(int i = 0; i < data.charNames.size(); i++)
			if ((((Hashtable)data.characters.get(i)).get("DEATHS")!=null)&&(!((Hashtable)data.characters.get(i)).get("DEATHS").equals("")))
				if (Integer.parseInt((String)((Hashtable)data.characters.get(i)).get("DEATHS"))>stats)
				{
					stats = Integer.parseInt((String)((Hashtable)data.characters.get(i)).get("DEATHS"));
					user = i;
				}
		// Ties keep the earliest character; when no count is above zero, the result is "-".
		return user == -1 ? "-" : data.charNames.get(user)+": "+stats;
	}
}
