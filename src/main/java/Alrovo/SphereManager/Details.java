/*
 * Shows one character's record from dataManager in a tabbed internal frame and writes edits back.
 * The constructor calls setup, which builds every tab once and registers the frame by name, or
 * only brings an already registered Details frame to the front. showChar copies the character's
 * Hashtable values into the fields, turns the hex FLAGS value into 32 checkboxes through
 * decompose, and copies the EVENT and TAG vectors. Each checkbox click runs recompose to rebuild
 * flags. Apply and Okay call keepValues, which saves under the UID kept in current, so showChar
 * must have run first for anything to be saved.
 */
package Alrovo.SphereManager;

import java.awt.Container;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.beans.PropertyVetoException;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.event.InternalFrameEvent;
import javax.swing.event.InternalFrameListener;

/**
 * One frame serves whichever character showChar last loaded. Every widget field stays null until
 * setup has built the tabs; only al, current, oldAccount and flags have starting values.
 */
public class Details extends CustomIF {
  /**
   * sm holds the details, addString and editString windows. dataManager holds the character and
   * account tables, the localized texts and the window registry. main supplies the desktop pane
   * and the menu.
   */
  SphereManager sm;
  DataManager dataManager;
  Main main;
  /**
   * A single listener instance is attached to all 32 flag checkboxes, so each click goes through
   * AL to recompose.
   */
  AL al=new AL();
  Container detailsPane;
  /**
   * Apply and Okay both save through keepValues; Cancel only closes.
   */
  JButton charApply,
          charOk,
          charCancel;
  /**
   * One checkbox per flag bit, declared in the same order as the statf_ masks below, from bit 0
   * (invul) to bit 31 (onhorse).
   */
  JCheckBox invul,
            dead,
            freeze,
            invisible,
            sleeping,
            war,
            reactive,
            poisoned,
            nightsight,
            reflection,
            polymorph,
            incognito,
            spiritspeak,
            insubstantial,
            emoteaction,
            commcrystal,
            hasshield,
            script_play,
            stone,
            script_rec,
            fly,
            respawnnpc,
            hallucinating,
            hidden,
            indoors,
            criminal,
            conjured,
            pet,
            spawned,
            saveparity,
            ridden,
            onhorse;
  /**
   * Shows flags as lowercase hex with no leading zeros. keepValues saves this label's text as
   * FLAGS, so it has to be updated every time flags changes.
   */
  JLabel showFlags;
  /**
   * These lists display the events and tags vectors; removeEvent and removeTag reset them after
   * each change.
   */
  JList eventsList;
  JList tagsList;
  JMenuItem eventAdd,
            eventRemove,
            eventEdit,
            tagAdd,
            tagRemove,
            tagEdit;
  /**
   * Shown by ML and ML2 at the mouse position when the platform's popup trigger fires over the
   * matching list.
   */
  JPopupMenu eventsRightClick,
             tagsRightClick;
  /**
   * General-tab fields. Each is filled from one upper-case key of the character Hashtable and
   * saved back under the same key; serial is read-only.
   */
  JTextField serial,
             chname,
             account,
             title,
             color,
             oskin,
             id,
             body,
             obody,
             P,
             dir,
             home,
             food,
             str,
             dex,
             intel,
             hit,
             stam,
             mana,
             karma,
             fame,
             kill,
             death;
    /**
     * current is the UID of the character on display and stays empty until showChar runs;
     * keepValues does nothing while it is empty. oldAccount keeps ACCOUNT as loaded, so the
     * account change can be passed with both the old and the new name.
     */
    String current = "",
           oldAccount = "";
    /**
     * Working copies of the character's EVENT and TAG vectors. Each showChar replaces them, and
     * only keepValues writes them back.
     */
    Vector events,
           tags;
  /**
   * flags holds the decoded FLAGS word. Each statf_ constant is one bit, doubling from 1 (bit 0)
   * to 2147483648 (bit 31). The last needs the l suffix because 2147483648 is one more than the
   * largest int; as a long it stays positive, so 0x80000000 tests as a single bit.
   */
  long flags = 0,
         statf_invul = 1,
         statf_dead = 2,
         statf_freeze = 4,
         statf_invisible = 8,
         statf_sleeping = 16,
         statf_war = 32,
         statf_reactive = 64,
         statf_poisoned = 128,
         statf_nightsight = 256,
         statf_reflection = 512,
         statf_polymorph = 1024,
         statf_incognito = 2048,
         statf_spiritspeak = 4096,
         statf_insubstantial = 8192,
         statf_emoteaction = 16384,
         statf_commcrystal = 32768,
         statf_hasshield = 65536,
         statf_script_play = 131072,
         statf_stone = 262144,
         statf_script_rec = 524288,
         statf_fly = 1048576,
         statf_respawnnpc = 2097152,
         statf_hallucinating = 4194304,
         statf_hidden = 8388608,
         statf_indoors = 16777216,
         statf_criminal = 33554432,
         statf_conjured = 67108864,
         statf_pet = 134217728,
         statf_spawned = 268435456,
         statf_saveparity = 536870912,
         statf_ridden = 1073741824,
         statf_onhorse = 2147483648l;

    /**
     * Skills-tab fields, one per skill. Each is tied to a mixed-case key of the character
     * Hashtable, such as EvaluatingIntel for evaluatingIntelligence.
     */
    JTextField    alchemy,
                  anatomy,
                  animalLore,
                  archery,
                  armsLore,
                  begging,
                  blacksmithing,
                  bowcraft,
                  camping,
                  carpentry,
                  cartography,
                  cooking,
                  detectingHidden,
                  enticement,
                  evaluatingIntelligence,
                  fencing,
                  fishing,
                  forensics,
                  healing,
                  herding,
                  hiding,
                  inscripting,
                  itemID,
                  lockpicking,
                  lumberjacking,
                  maceFighting,
                  magery,
                  magicResist,
                  meditation,
                  mining,
                  musicianship,
                  necromancy,
                  parrying,
                  peaceMaking,
                  poisoning,
                  provocation,
                  removeTraps,
                  snooping,
                  stealing,
                  stealth,
                  spiritSpeak,
                  swordsmanship,
                  tactics,
                  tailoring,
                  taming,
                  tasteID,
                  tinkering,
                  tracking,
                  veterinary,
                  wrestling;

  /**
   * The shared objects are stored before setup is called, because setup reads dataManager and main
   * straight away.
   */
  public Details(String title, boolean resizable, boolean closable, boolean maximizable, boolean iconifiable, Main main, DataManager dataManager, SphereManager sm)
    {
      super(title,resizable,closable,maximizable,iconifiable,sm);
      this.sm = sm;
      this.dataManager = dataManager;
      this.main = main;
      setup();
    }

  /**
   * Builds the frame only when no window under the localized Details text is registered. The check
   * uses texts.getString("Details") and the registration uses getName(), so the guard finds this
   * frame only when both return the same text.
   */
  public void setup()
    {

        if (!dataManager.windowNames.contains(dataManager.texts.getString("Details"))){
            setBackground(dataManager.purple);
            // The frame joins the desktop pane before its content is built; pack and setVisible at
            // the end of this branch size it and show it.
            main.mainPane.add(this);
            detailsPane = getContentPane();
            detailsPane.setBackground(dataManager.purple);
            // Vertical box: the scrolling tab pane sits above the row of buttons.
            detailsPane.setLayout(new BoxLayout(detailsPane,BoxLayout.Y_AXIS));
            // Registering both the name and the frame lets later calls find this frame: the guard
            // above, the else branch below, showChar, and other windows that look it up by name.
            dataManager.windowNames.add(getName());
            dataManager.internalFrames.put(getName(), this);
            // Called after registration, so anything it reads from windowNames or internalFrames
            // already includes this frame.
            main.generateMenu();
            // IL disposes an open Edit window when this frame is closed.
            addInternalFrameListener(new IL());


            // The tabs sit inside a scroll pane, so a tab taller than the frame, such as a 50-row
            // grid, can be scrolled.
            JTabbedPane fullTabbing = new JTabbedPane();
            JScrollPane fullPane = new JScrollPane(fullTabbing);
            fullPane.getViewport().setBackground(dataManager.purple);
            detailsPane.add(fullPane);

            charApply = new JButton(dataManager.texts.getString("Apply"));
            charOk = new JButton(dataManager.texts.getString("Okay"));
            charCancel = new JButton(dataManager.texts.getString("Cancel"));
            // Apply saves and keeps the frame open. keepValues can return without saving and
            // without any message when its account check fails.
            charApply.addActionListener(new ActionListener(){
                public void actionPerformed(ActionEvent ae){
                    keepValues();
                }
            });
            // Okay saves first and then disposes. The frame closes even when keepValues returned
            // without saving anything.
            charOk.addActionListener(new ActionListener(){
                public void actionPerformed(ActionEvent ae){
                    keepValues();
                    dispose();
                }
            });
            // Cancel disposes without saving. Edits to fields, flags, events and tags exist only
            // in this frame until keepValues runs, so they are lost.
            charCancel.addActionListener(new ActionListener(){
                public void actionPerformed(ActionEvent ae){
                    dispose();
                }
            });

            // The panel uses its default flow layout, so the buttons appear left to right as Okay,
            // Cancel, Apply, the order they are added in.
            JPanel confirmation = new JPanel();
            confirmation.add(charOk);
            confirmation.add(charCancel);
            confirmation.add(charApply);
            detailsPane.add(confirmation);

            JPanel panWPanel = new JPanel();
            JPanel flagsPanel = new JPanel();
            JPanel skillsPanel = new JPanel();
            JPanel eventsPanel = new JPanel();
            JPanel tagsPanel = new JPanel();
            JPanel serialPanel = new JPanel();
            JPanel titlePanel = new JPanel();
            JPanel colorPanel = new JPanel();
            JPanel osPanel = new JPanel();
            JPanel showStatfPanel = new JPanel();
            JPanel statfWPanel = new JPanel();
            JPanel hexPanel = new JPanel();
            JPanel statfbPanel = new JPanel();
            JPanel statf1bPanel = new JPanel();

  


            // 50 rows by 2 columns with 5-pixel gaps. The General tab is padded further down so
            // that this grid keeps two columns.
            panWPanel.setLayout(new GridLayout(50,2,5,5));
            flagsPanel.setLayout(new BoxLayout(flagsPanel,BoxLayout.Y_AXIS));
            showStatfPanel.setLayout(new GridLayout(1,1,0,0));
            statfWPanel.setLayout(new BoxLayout(statfWPanel,BoxLayout.X_AXIS));
            hexPanel.setLayout(new GridLayout(1,1,0,0));
            statfbPanel.setLayout(new BoxLayout(statfbPanel,BoxLayout.Y_AXIS));
            statf1bPanel.setLayout(new BoxLayout(statf1bPanel,BoxLayout.Y_AXIS));
            // The Skills tab adds exactly 50 label and field pairs, which fills this 50 by 2 grid
            // with no padding.
            skillsPanel.setLayout(new GridLayout(50,2,5,5));
            eventsPanel.setLayout(new GridLayout(1,1,0,0));
            tagsPanel.setLayout(new GridLayout(1,1,0,0));
            // Flags tab from top to bottom: the live hex value, the two checkbox columns side by
            // side, and a fixed hex label.
            flagsPanel.add(showStatfPanel);
            flagsPanel.add(statfWPanel);
            flagsPanel.add(hexPanel);
            statfWPanel.add(statfbPanel);
            statfWPanel.add(statf1bPanel);

            // 5 is the column count used for the preferred width. It does not limit how much text
            // can be typed.
            serial = new JTextField(5);
            chname = new JTextField(5);
            account = new JTextField(5);
            title = new JTextField(5);
            color = new JTextField(5);
            oskin = new JTextField(5);
            id = new JTextField(5);
            body = new JTextField(5);
            obody = new JTextField(5);
            P = new JTextField(5);
            dir = new JTextField(5);
            home = new JTextField(5);
            food = new JTextField(5);
            str = new JTextField(5);
            dex = new JTextField(5);
            intel = new JTextField(5);
            hit = new JTextField(5);
            stam = new JTextField(5);
            mana = new JTextField(5);
            karma = new JTextField(5);
            fame = new JTextField(5);
            kill = new JTextField(5);
            death = new JTextField(5);
            // Checkbox captions come from the localized texts, looked up by each flag's own name.
            invul = new JCheckBox(dataManager.texts.getString("invul"));
            dead = new JCheckBox(dataManager.texts.getString("dead"));
            freeze = new JCheckBox(dataManager.texts.getString("freeze"));
            invisible = new JCheckBox(dataManager.texts.getString("invisible"));
            sleeping = new JCheckBox(dataManager.texts.getString("sleeping"));
            war = new JCheckBox(dataManager.texts.getString("war"));
            reactive = new JCheckBox(dataManager.texts.getString("reactive"));
            poisoned = new JCheckBox(dataManager.texts.getString("poisoned"));
            nightsight = new JCheckBox(dataManager.texts.getString("nightsight"));
            reflection = new JCheckBox(dataManager.texts.getString("reflection"));
            polymorph = new JCheckBox(dataManager.texts.getString("polymorph"));
            incognito = new JCheckBox(dataManager.texts.getString("incognito"));
            spiritspeak = new JCheckBox(dataManager.texts.getString("spiritspeak"));
            insubstantial = new JCheckBox(dataManager.texts.getString("insubstantial"));
            emoteaction = new JCheckBox(dataManager.texts.getString("emoteaction"));
            commcrystal = new JCheckBox(dataManager.texts.getString("commcrystal"));
            hasshield = new JCheckBox(dataManager.texts.getString("hasshield"));
            script_play = new JCheckBox(dataManager.texts.getString("script_play"));
            stone = new JCheckBox(dataManager.texts.getString("stone"));
            script_rec = new JCheckBox(dataManager.texts.getString("script_rec"));
            fly = new JCheckBox(dataManager.texts.getString("fly"));
            respawnnpc = new JCheckBox(dataManager.texts.getString("respawnnpc"));
            hallucinating = new JCheckBox(dataManager.texts.getString("hallucinating"));
            hidden = new JCheckBox(dataManager.texts.getString("hidden"));
            indoors = new JCheckBox(dataManager.texts.getString("indoors"));
            criminal = new JCheckBox(dataManager.texts.getString("criminal"));
            conjured = new JCheckBox(dataManager.texts.getString("conjured"));
            pet = new JCheckBox(dataManager.texts.getString("pet"));
            spawned = new JCheckBox(dataManager.texts.getString("spawned"));
            saveparity = new JCheckBox(dataManager.texts.getString("saveparity"));
            ridden = new JCheckBox(dataManager.texts.getString("ridden"));
            onhorse = new JCheckBox(dataManager.texts.getString("onhorse"));
            // Starts at 0 to match flags before any character is loaded.
            showFlags = new JLabel("0");

            alchemy = new JTextField(5);
            anatomy = new JTextField(5);
            animalLore = new JTextField(5);
            archery = new JTextField(5);
            armsLore = new JTextField(5);
            begging = new JTextField(5);
            blacksmithing = new JTextField(5);
            bowcraft = new JTextField(5);
            camping = new JTextField(5);
            carpentry = new JTextField(5);
            cartography = new JTextField(5);
            cooking = new JTextField(5);
            detectingHidden = new JTextField(5);
            enticement = new JTextField(5);
            evaluatingIntelligence = new JTextField(5);
            fencing = new JTextField(5);
            fishing = new JTextField(5);
            forensics = new JTextField(5);
            healing = new JTextField(5);
            herding = new JTextField(5);
            hiding = new JTextField(5);
            inscripting = new JTextField(5);
            itemID = new JTextField(5);
            lockpicking = new JTextField(5);
            lumberjacking = new JTextField(5);
            maceFighting = new JTextField(5);
            magery = new JTextField(5);
            magicResist = new JTextField(5);
            meditation = new JTextField(5);
            mining = new JTextField(5);
            musicianship = new JTextField(5);
            necromancy = new JTextField(5);
            parrying = new JTextField(5);
            peaceMaking = new JTextField(5);
            poisoning = new JTextField(5);
            provocation = new JTextField(5);
            removeTraps = new JTextField(5);
            snooping = new JTextField(5);
            stealing = new JTextField(5);
            stealth = new JTextField(5);
            spiritSpeak = new JTextField(5);
            swordsmanship = new JTextField(5);
            tactics = new JTextField(5);
            tailoring = new JTextField(5);
            taming = new JTextField(5);
            tasteID = new JTextField(5);
            tinkering = new JTextField(5);
            tracking = new JTextField(5);
            veterinary = new JTextField(5);
            wrestling = new JTextField(5);

            // Every box shares al, so toggling one box recomputes the whole word from all 32 boxes
            // instead of flipping a single bit.
            invul.addActionListener(al);
            dead.addActionListener(al);
            freeze.addActionListener(al);
            invisible.addActionListener(al);
            sleeping.addActionListener(al);
            war.addActionListener(al);
            reactive.addActionListener(al);
            poisoned.addActionListener(al);
            nightsight.addActionListener(al);
            reflection.addActionListener(al);
            polymorph.addActionListener(al);
            incognito.addActionListener(al);
            spiritspeak.addActionListener(al);
            insubstantial.addActionListener(al);
            emoteaction.addActionListener(al);
            commcrystal.addActionListener(al);
            hasshield.addActionListener(al);
            script_play.addActionListener(al);
            stone.addActionListener(al);
            script_rec.addActionListener(al);
            fly.addActionListener(al);
            respawnnpc.addActionListener(al);
            hallucinating.addActionListener(al);
            hidden.addActionListener(al);
            indoors.addActionListener(al);
            criminal.addActionListener(al);
            conjured.addActionListener(al);
            pet.addActionListener(al);
            spawned.addActionListener(al);
            saveparity.addActionListener(al);
            ridden.addActionListener(al);
            onhorse.addActionListener(al);

            // Serial cannot be typed into. keepValues still writes it back and uses its text in
            // the account check.
            serial.setEditable(false);
            // Caps the panel of the hex value so the vertical box does not hand it the spare
            // height.
            showStatfPanel.setMaximumSize(new Dimension(100,25));


            // These row labels are fixed English text, while tab captions, buttons and checkboxes
            // use the localized texts.
            panWPanel.add(new JLabel("Serial:")); // Serial
            panWPanel.add(serial);
            panWPanel.add(new JLabel("Name:")); // Name
            panWPanel.add(chname);
            panWPanel.add(new JLabel("Account:")); //Account
            panWPanel.add(account);
            panWPanel.add(new JLabel("Title:")); //Title
            panWPanel.add(title);
            panWPanel.add(new JLabel("Color:")); // Color
            panWPanel.add(color);
            panWPanel.add(new JLabel("OSkin:")); // OSkin
            panWPanel.add(oskin);
            panWPanel.add(new JLabel("ID:")); // Id
            panWPanel.add(id);
            panWPanel.add(new JLabel("Body:")); // Body
            panWPanel.add(body);
            panWPanel.add(new JLabel("OBody:")); // Ob
            panWPanel.add(obody);
            panWPanel.add(new JLabel("P:")); // P location
            panWPanel.add(P);
            panWPanel.add(new JLabel("Dir:")); // Dir
            panWPanel.add(dir);
            panWPanel.add(new JLabel("Home:")); // Home
            panWPanel.add(home);
            panWPanel.add(new JLabel("Food:")); // Food
            panWPanel.add(food);
            panWPanel.add(new JLabel("Str:")); // Str
            panWPanel.add(str);
            panWPanel.add(new JLabel("Dex:")); // Dex
            panWPanel.add(dex);
            panWPanel.add(new JLabel("Int:")); // Int
            panWPanel.add(intel);
            panWPanel.add(new JLabel("Hits:")); // Hits
            panWPanel.add(hit);
            panWPanel.add(new JLabel("Stam:")); // Stam
            panWPanel.add(stam);
            panWPanel.add(new JLabel("Mana:")); // Mana
            panWPanel.add(mana);
            panWPanel.add(new JLabel("Karma:")); // Karma
            panWPanel.add(karma);
            panWPanel.add(new JLabel("Fame:")); // Fame
            panWPanel.add(fame);
            panWPanel.add(new JLabel("Kills:")); // Kills
            panWPanel.add(kill);
            panWPanel.add(new JLabel("Deaths:")); // Deaths
            panWPanel.add(death);
            // The 23 label and field pairs above make 46 components. With rows fixed at 50,
            // GridLayout computes columns as (46 + 49) / 50 = 1, which would stack labels and
            // fields in one column. The 52 blank labels raise the count to 98, giving (98 + 49) /
            // 50 = 2 columns over 49 filled rows.
            for(int t=0; t<26; t++)
              {
                panWPanel.add(new JLabel(""));
                panWPanel.add(new JLabel(""));
              }
            showStatfPanel.add(showFlags);
            // A fixed label that is not tied to flags. Long.toHexString(2147483648) gives
            // 80000000, the mask of the highest checkbox.
            hexPanel.add(new JLabel(Long.toHexString(statf_onhorse)));

            // The first 16 bits (1 through 32768) go in the left column and the upper 16 bits in
            // the right column.
            statfbPanel.add(invul);
            statfbPanel.add(dead);
            statfbPanel.add(freeze);
            statfbPanel.add(invisible);
            statfbPanel.add(sleeping);
            statfbPanel.add(war);
            statfbPanel.add(reactive);
            statfbPanel.add(poisoned);
            statfbPanel.add(nightsight);
            statfbPanel.add(reflection);
            statfbPanel.add(polymorph);
            statfbPanel.add(incognito);
            statfbPanel.add(spiritspeak);
            statfbPanel.add(insubstantial);
            statfbPanel.add(emoteaction);
            statfbPanel.add(commcrystal);
            statf1bPanel.add(hasshield);
            statf1bPanel.add(script_play);
            statf1bPanel.add(stone);
            statf1bPanel.add(script_rec);
            statf1bPanel.add(fly);
            statf1bPanel.add(respawnnpc);
            statf1bPanel.add(hallucinating);
            statf1bPanel.add(hidden);
            statf1bPanel.add(indoors);
            statf1bPanel.add(criminal);
            statf1bPanel.add(conjured);
            statf1bPanel.add(pet);
            statf1bPanel.add(spawned);
            statf1bPanel.add(saveparity);
            statf1bPanel.add(ridden);
            statf1bPanel.add(onhorse);

            // Labels and fields alternate, so in the two-column grid each skill name sits to the
            // left of its field.
            skillsPanel.add(new JLabel("Alchemy:"));
            skillsPanel.add(alchemy);
            skillsPanel.add(new JLabel("Anatomy:"));
            skillsPanel.add(anatomy);
            skillsPanel.add(new JLabel("Animal Lore:"));
            skillsPanel.add(animalLore);
            skillsPanel.add(new JLabel("Archery:"));
            skillsPanel.add(archery);
            skillsPanel.add(new JLabel("Arms Lore:"));
            skillsPanel.add(armsLore);
            skillsPanel.add(new JLabel("Begging:"));
            skillsPanel.add(begging);
            skillsPanel.add(new JLabel("Blacksmithing:"));
            skillsPanel.add(blacksmithing);
            skillsPanel.add(new JLabel("Bowcraft/Fletching:"));
            skillsPanel.add(bowcraft);
            skillsPanel.add(new JLabel("Camping:"));
            skillsPanel.add(camping);
            skillsPanel.add(new JLabel("Carpentry:"));
            skillsPanel.add(carpentry);
            skillsPanel.add(new JLabel("Cartography:"));
            skillsPanel.add(cartography);
            skillsPanel.add(new JLabel("Cooking:"));
            skillsPanel.add(cooking);
            skillsPanel.add(new JLabel("Detecting Hidden:"));
            skillsPanel.add(detectingHidden);
            skillsPanel.add(new JLabel("Enticement:"));
            skillsPanel.add(enticement);
            skillsPanel.add(new JLabel("Evaluating Intelligence:"));
            skillsPanel.add(evaluatingIntelligence);
            skillsPanel.add(new JLabel("Fencing:"));
            skillsPanel.add(fencing);
            skillsPanel.add(new JLabel("Fishing:"));
            skillsPanel.add(fishing);
            skillsPanel.add(new JLabel("Forensics:"));
            skillsPanel.add(forensics);
            skillsPanel.add(new JLabel("Healing:"));
            skillsPanel.add(healing);
            skillsPanel.add(new JLabel("Herding:"));
            skillsPanel.add(herding);
            skillsPanel.add(new JLabel("Hiding:"));
            skillsPanel.add(hiding);
            skillsPanel.add(new JLabel("Inscription:"));
            skillsPanel.add(inscripting);
            skillsPanel.add(new JLabel("Item Identification:"));
            skillsPanel.add(itemID);
            skillsPanel.add(new JLabel("LockPicking:"));
            skillsPanel.add(lockpicking);
            skillsPanel.add(new JLabel("Lumberjacking:"));
            skillsPanel.add(lumberjacking);
            skillsPanel.add(new JLabel("Mace Fighting:"));
            skillsPanel.add(maceFighting);
            skillsPanel.add(new JLabel("Magery:"));
            skillsPanel.add(magery);
            skillsPanel.add(new JLabel("Magic Resistance:"));
            skillsPanel.add(magicResist);
            skillsPanel.add(new JLabel("Meditation:"));
            skillsPanel.add(meditation);
            skillsPanel.add(new JLabel("Mining:"));
            skillsPanel.add(mining);
            skillsPanel.add(new JLabel("Musicianship:"));
            skillsPanel.add(musicianship);
            skillsPanel.add(new JLabel("Necromancy:"));
            skillsPanel.add(necromancy);
            skillsPanel.add(new JLabel("Parrying:"));
            skillsPanel.add(parrying);
            skillsPanel.add(new JLabel("Peacemaking:"));
            skillsPanel.add(peaceMaking);
            skillsPanel.add(new JLabel("Poisoning:"));
            skillsPanel.add(poisoning);
            skillsPanel.add(new JLabel("Provocation:"));
            skillsPanel.add(provocation);
            skillsPanel.add(new JLabel("Remove Traps:"));
            skillsPanel.add(removeTraps);
            skillsPanel.add(new JLabel("Snooping:"));
            skillsPanel.add(snooping);
            skillsPanel.add(new JLabel("Stealing:"));
            skillsPanel.add(stealing);
            skillsPanel.add(new JLabel("Stealth:"));
            skillsPanel.add(stealth);
            skillsPanel.add(new JLabel("Spirit Speak:"));
            skillsPanel.add(spiritSpeak);
            skillsPanel.add(new JLabel("Swordsmanship:"));
            skillsPanel.add(swordsmanship);
            skillsPanel.add(new JLabel("Tactics:"));
            skillsPanel.add(tactics);
            skillsPanel.add(new JLabel("Tailoring:"));
            skillsPanel.add(tailoring);
            skillsPanel.add(new JLabel("Taming:"));
            skillsPanel.add(taming);
            skillsPanel.add(new JLabel("Taste Identification:"));
            skillsPanel.add(tasteID);
            skillsPanel.add(new JLabel("Tinkering:"));
            skillsPanel.add(tinkering);
            skillsPanel.add(new JLabel("Tracking:"));
            skillsPanel.add(tracking);
            skillsPanel.add(new JLabel("Veterinary:"));
            skillsPanel.add(veterinary);
            skillsPanel.add(new JLabel("Wrestling:"));
            skillsPanel.add(wrestling);

            // Both lists start empty; showChar gives them the character's vectors.
            eventsList = new JList(new Vector());
            tagsList = new JList(new Vector());

            // ML and ML2 open the event and tag menus on the platform's popup trigger.
            eventsList.addMouseListener(new ML());
            tagsList.addMouseListener(new ML2());
   
            eventsPanel.add(eventsList);
            tagsPanel.add(tagsList);

            // Events context menu, with its items in the order add, edit, remove.
            eventsRightClick = new JPopupMenu();
            eventAdd = new JMenuItem(dataManager.texts.getString("EventAdd"));
            eventAdd.addActionListener(new ActionListener(){
              public void actionPerformed(ActionEvent ae)
                {
                  // Reuses an open Add window when one is registered under the localized Add text.
                  // Otherwise it creates one and keeps it in sm.addString. The window is then
                  // opened on the current character UID with the kind "event".
                  if (!dataManager.windowNames.contains(dataManager.texts.getString("Add")))
                    sm.addString = new AddString(dataManager.texts.getString("Add"),true,true,true,true,main,dataManager,sm);
                  sm.addString.addString(current,"event");
                }
              });
            // The mnemonic is the first character of the localized text. An empty text would make
            // charAt(0) throw StringIndexOutOfBoundsException while setup runs.
            eventAdd.setMnemonic(dataManager.texts.getString("EventAddMnemonic").charAt(0));
            eventsRightClick.add(eventAdd);
            eventEdit = new JMenuItem(dataManager.texts.getString("EventEdit"));
            eventEdit.addActionListener(new ActionListener(){
              public void actionPerformed(ActionEvent ae)
                {
                  // Edit needs a selected entry. getSelectedIndex returns -1 when nothing is
                  // selected, which brings up the error11 message instead. The Edit window
                  // receives the kind and the selected text, not the UID.
                  if (eventsList.getSelectedIndex()!=-1)
                  	{
                  		if (!dataManager.windowNames.contains(dataManager.texts.getString("Edit")))
                				sm.editString = new EditString(dataManager.texts.getString("Edit"),true,true,true,true,main,dataManager,sm);
                			sm.editString.editString("event",(String)eventsList.getSelectedValue());
                  	}
                  else
                  	JOptionPane.showMessageDialog(sm.main.window,dataManager.texts.getString("error11"));
                }
              });
            eventEdit.setMnemonic(dataManager.texts.getString("EventEditMnemonic").charAt(0));
            eventsRightClick.add(eventEdit);
            eventRemove = new JMenuItem(dataManager.texts.getString("EventRemove"));
            eventRemove.addActionListener(new ActionListener(){
              public void actionPerformed(ActionEvent ae)
                {
                  // Remove likewise needs a selection; without one the error10 message is shown.
                  if (eventsList.getSelectedIndex()!=-1)
                    removeEvent();
                  else
                    JOptionPane.showMessageDialog(sm.main.window,dataManager.texts.getString("error10"));
                }
              });
            eventRemove.setMnemonic(dataManager.texts.getString("EventRemoveMnemonic").charAt(0));
            eventsRightClick.add(eventRemove);

            // The tags menu follows the events menu, with the same selection checks and messages.
            tagsRightClick = new JPopupMenu();
            tagAdd = new JMenuItem(dataManager.texts.getString("TagAdd"));
            tagAdd.addActionListener(new ActionListener(){
              public void actionPerformed(ActionEvent ae)
                {
                  if (!dataManager.windowNames.contains(dataManager.texts.getString("Add")))
                    sm.addString = new AddString(dataManager.texts.getString("Add"),true,true,true,true,main,dataManager,sm);
                  // Add passes the kind as "Tag" with a capital T, while tagEdit below passes
                  // "tag".
                  sm.addString.addString(current,"Tag");
                }
              });
            tagAdd.setMnemonic(dataManager.texts.getString("TagAddMnemonic").charAt(0));
            tagsRightClick.add(tagAdd);
            tagEdit = new JMenuItem(dataManager.texts.getString("TagEdit"));
            tagEdit.addActionListener(new ActionListener(){
              public void actionPerformed(ActionEvent ae)
                {
                   if (tagsList.getSelectedIndex()!=-1)
                  	{
                  		if (!dataManager.windowNames.contains(dataManager.texts.getString("Edit")))
                				sm.editString = new EditString(dataManager.texts.getString("Edit"),true,true,true,true,main,dataManager,sm);
                			sm.editString.editString("tag",(String)tagsList.getSelectedValue());
                  	}
                  else
                  	JOptionPane.showMessageDialog(sm.main.window,dataManager.texts.getString("error11"));
                }
              });
            tagEdit.setMnemonic(dataManager.texts.getString("TagEditMnemonic").charAt(0));
            tagsRightClick.add(tagEdit);
            tagRemove = new JMenuItem(dataManager.texts.getString("TagRemove"));
            tagRemove.addActionListener(new ActionListener(){
              public void actionPerformed(ActionEvent ae)
                {
                   if (tagsList.getSelectedIndex()!=-1)
                    removeTag();
                  else
                    JOptionPane.showMessageDialog(sm.main.window,dataManager.texts.getString("error10"));
                }
              });
            tagRemove.setMnemonic(dataManager.texts.getString("TagRemoveMnemonic").charAt(0));
            tagsRightClick.add(tagRemove);
            
            

            // Tab order: General, Flags, Skills, Events, Tags.
            fullTabbing.addTab(dataManager.texts.getString("General"),panWPanel);
            fullTabbing.addTab(dataManager.texts.getString("Flags"),flagsPanel);
            fullTabbing.addTab(dataManager.texts.getString("Skills"),skillsPanel);
            fullTabbing.addTab(dataManager.texts.getString("Events"),eventsPanel);
            fullTabbing.addTab(dataManager.texts.getString("Tags"),tagsPanel);
            
            // pack sizes the frame to its contents. It is then placed on the top edge at two
            // thirds of the screen width, computed in integers: a 1000-pixel screen gives (1000 /
            // 3) * 2 = 666.
            pack();
            setLocation((dataManager.screenWidth/3)*2,0);
            setVisible(true);
        }
        else{
          // A Details frame is already registered, so it is looked up and selected instead; a veto
          // leaves it as it is. This object then has none of its widgets built.
          try{
              ((CustomIF)dataManager.internalFrames.get(dataManager.texts.getString("Details"))).setSelected(true);
          }
          catch (PropertyVetoException e) {}
      }

    }

  //Normal methods
  public void showChar(String charUID)
    {
        // An open Edit window works on one event or tag value passed to it, not on the character
        // being loaded, so it is closed first.
        if (dataManager.windowNames.contains(dataManager.texts.getString("Edit")))
            ((CustomIF)dataManager.internalFrames.get(dataManager.texts.getString("Edit"))).dispose();

        // With no Details frame registered, a new one is built, stored in sm.details and filled
        // with this UID. The method then continues and fills this object's own fields as well.
        if (!dataManager.windowNames.contains(dataManager.texts.getString("Details"))){
            sm.details = new Details(dataManager.texts.getString("Details"),true,true,true,true,main,dataManager,sm);
            sm.details.showChar(charUID);
        }

      // current is set before anything is read, so a later keepValues saves under this UID.
      current = charUID;
      // getCharacterByUID turns the UID into what characters.get takes, and every read below comes
      // from this one Hashtable.
      Hashtable charBuffer = (Hashtable)dataManager.characters.get(dataManager.getCharacterByUID(charUID));
      // Kept so that keepValues can pass the account as loaded, together with whatever the account
      // field holds at save time.
      oldAccount = (String)charBuffer.get("ACCOUNT");

      // A key missing from the Hashtable gives null, and setText(null) leaves the field empty.
      serial.setText((String)charBuffer.get("SERIAL"));
      chname.setText((String)charBuffer.get("NAME"));
      account.setText((String)charBuffer.get("ACCOUNT"));
      title.setText((String)charBuffer.get("TITLE"));
      color.setText((String)charBuffer.get("COLOR"));
      oskin.setText((String)charBuffer.get("OSKIN"));
      id.setText((String)charBuffer.get("ID"));
      body.setText((String)charBuffer.get("BODY"));
      obody.setText((String)charBuffer.get("OBODY"));
      P.setText((String)charBuffer.get("P"));
      dir.setText((String)charBuffer.get("DIR"));
      home.setText((String)charBuffer.get("HOME"));
      food.setText((String)charBuffer.get("FOOD"));
      str.setText((String)charBuffer.get("STR"));
      dex.setText((String)charBuffer.get("DEX"));
      intel.setText((String)charBuffer.get("INT"));
      hit.setText((String)charBuffer.get("HITS"));
      stam.setText((String)charBuffer.get("STAM"));
      mana.setText((String)charBuffer.get("MANA"));
      karma.setText((String)charBuffer.get("KARMA"));
      fame.setText((String)charBuffer.get("FAME"));
      kill.setText((String)charBuffer.get("KILLS"));
      death.setText((String)charBuffer.get("DEATHS"));
      
      // FLAGS is read as hexadecimal, so "21" becomes 33, which is invul (1) plus war (32). Text
      // that is not hex throws NumberFormatException. When the key is absent, flags is 0.
      if (charBuffer.get("FLAGS")!=null)
          flags = Long.parseLong((String)charBuffer.get("FLAGS"),16);
      else
          flags = 0;
      // decompose ticks the boxes from flags, and then the label shows flags in hex, so FLAGS
      // "0021" shows as 21. A bit above bit 31 has no box but still appears in the label until a
      // click makes recompose rebuild flags from the boxes alone.
      decompose();
      showFlags.setText(Long.toHexString(flags));

      // Skill keys are mixed case and several differ from the field names, for example
      // Macefighting, RemoveTrap and EvaluatingIntel; keepValues writes under the same keys.
      alchemy.setText((String)charBuffer.get("Alchemy"));
      anatomy.setText((String)charBuffer.get("Anatomy"));
      animalLore.setText((String)charBuffer.get("AnimalLore"));
      archery.setText((String)charBuffer.get("Archery"));
      armsLore.setText((String)charBuffer.get("ArmsLore"));
      begging.setText((String)charBuffer.get("Begging"));
      blacksmithing.setText((String)charBuffer.get("Blacksmithing"));
      bowcraft.setText((String)charBuffer.get("Bowcraft"));
      camping.setText((String)charBuffer.get("Camping"));
      carpentry.setText((String)charBuffer.get("Carpentry"));
      cartography.setText((String)charBuffer.get("Cartography"));
      cooking.setText((String)charBuffer.get("Cooking"));
      detectingHidden.setText((String)charBuffer.get("DetectingHidden"));
      enticement.setText((String)charBuffer.get("Enticement"));
      evaluatingIntelligence.setText((String)charBuffer.get("EvaluatingIntel"));
      fencing.setText((String)charBuffer.get("Fencing"));
      fishing.setText((String)charBuffer.get("Fishing"));
      forensics.setText((String)charBuffer.get("Forensics"));
      healing.setText((String)charBuffer.get("Healing"));
      herding.setText((String)charBuffer.get("Herding"));
      hiding.setText((String)charBuffer.get("Hiding"));
      inscripting.setText((String)charBuffer.get("Inscription"));
      itemID.setText((String)charBuffer.get("ItemID"));
      lockpicking.setText((String)charBuffer.get("LockPicking"));
      lumberjacking.setText((String)charBuffer.get("Lumberjacking"));
      maceFighting.setText((String)charBuffer.get("Macefighting"));
      magery.setText((String)charBuffer.get("Magery"));
      magicResist.setText((String)charBuffer.get("MagicResistance"));
      meditation.setText((String)charBuffer.get("Meditation"));
      mining.setText((String)charBuffer.get("Mining"));
      musicianship.setText((String)charBuffer.get("Musicianship"));
      necromancy.setText((String)charBuffer.get("Necromancy"));
      parrying.setText((String)charBuffer.get("Parrying"));
      peaceMaking.setText((String)charBuffer.get("Peacemaking"));
      poisoning.setText((String)charBuffer.get("Poisoning"));
      provocation.setText((String)charBuffer.get("Provocation"));
      removeTraps.setText((String)charBuffer.get("RemoveTrap"));
      snooping.setText((String)charBuffer.get("Snooping"));
      stealing.setText((String)charBuffer.get("Stealing"));
      stealth.setText((String)charBuffer.get("Stealth"));
      spiritSpeak.setText((String)charBuffer.get("SpiritSpeak"));
      swordsmanship.setText((String)charBuffer.get("Swordsmanship"));
      tactics.setText((String)charBuffer.get("Tactics"));
      tailoring.setText((String)charBuffer.get("Tailoring"));
      taming.setText((String)charBuffer.get("Taming"));
      tasteID.setText((String)charBuffer.get("TasteID"));
      tinkering.setText((String)charBuffer.get("Tinkering"));
      tracking.setText((String)charBuffer.get("Tracking"));
      veterinary.setText((String)charBuffer.get("Veterinary"));
      wrestling.setText((String)charBuffer.get("Wrestling"));

      // events and tags are copies of the vectors stored in charBuffer. The list menus change the
      // copies, which Apply or Okay write back, so Cancel drops those changes.
      events = new Vector((Vector)charBuffer.get("EVENT"));
      tags = new Vector((Vector)charBuffer.get("TAG"));

      // The lists now show the new copies. A missing EVENT or TAG key would already have made the
      // Vector copy throw NullPointerException, before this point is reached.
      eventsList.setListData(events);
      tagsList.setListData(tags);
    }

  /**
   * Each box shows its own bit of flags: ticked when the bit is set, cleared when it is not.
   */
  public void decompose()
    {
      invul.setSelected((flags & statf_invul)==statf_invul);
         dead.setSelected((flags & statf_dead)==statf_dead);
         freeze.setSelected((flags & statf_freeze)==statf_freeze);
         invisible.setSelected((flags & statf_invisible)==statf_invisible);
         sleeping.setSelected((flags & statf_sleeping)==statf_sleeping);
         war.setSelected((flags & statf_war)==statf_war);
         reactive.setSelected((flags & statf_reactive)==statf_reactive);
         poisoned.setSelected((flags & statf_poisoned)==statf_poisoned);
         nightsight.setSelected((flags & statf_nightsight)==statf_nightsight);
         reflection.setSelected((flags & statf_reflection)==statf_reflection);
         polymorph.setSelected((flags & statf_polymorph)==statf_polymorph);
         incognito.setSelected((flags & statf_incognito)==statf_incognito);
         spiritspeak.setSelected((flags & statf_spiritspeak)==statf_spiritspeak);
         insubstantial.setSelected((flags & statf_insubstantial)==statf_insubstantial);
         emoteaction.setSelected((flags & statf_emoteaction)==statf_emoteaction);
         commcrystal.setSelected((flags & statf_commcrystal)==statf_commcrystal);
         hasshield.setSelected((flags & statf_hasshield)==statf_hasshield);
         script_play.setSelected((flags & statf_script_play)==statf_script_play);
         stone.setSelected((flags & statf_stone)==statf_stone);
         script_rec.setSelected((flags & statf_script_rec)==statf_script_rec);
         fly.setSelected((flags & statf_fly)==statf_fly);
         respawnnpc.setSelected((flags & statf_respawnnpc)==statf_respawnnpc);
         hallucinating.setSelected((flags & statf_hallucinating)==statf_hallucinating);
         hidden.setSelected((flags & statf_hidden)==statf_hidden);
         indoors.setSelected((flags & statf_indoors)==statf_indoors);
         criminal.setSelected((flags & statf_criminal)==statf_criminal);
         conjured.setSelected((flags & statf_conjured)==statf_conjured);
         pet.setSelected((flags & statf_pet)==statf_pet);
         spawned.setSelected((flags & statf_spawned)==statf_spawned);
         saveparity.setSelected((flags & statf_saveparity)==statf_saveparity);
         ridden.setSelected((flags & statf_ridden)==statf_ridden);
         // The test uses long arithmetic on both sides, so FLAGS "80000000" ticks onhorse alone.
         onhorse.setSelected((flags & statf_onhorse)==statf_onhorse);
    }
  /**
   * Builds a new word from the 32 boxes by OR-ing in the mask of each ticked box; invul and war
   * give 1 | 32 = 33, shown as 21. It starts from 0, so any bit without a box is dropped from
   * flags.
   */
  public void recompose()
    {
      long buffer = 0;
      if(invul.isSelected())
        buffer = buffer | statf_invul;
      if(dead.isSelected())
        buffer = buffer | statf_dead;
      if(freeze.isSelected())
        buffer = buffer | statf_freeze;
      if(invisible.isSelected())
        buffer = buffer | statf_invisible;
      if(sleeping.isSelected())
        buffer = buffer | statf_sleeping;
      if(war.isSelected())
        buffer = buffer | statf_war;
      if(reactive.isSelected())
        buffer = buffer | statf_reactive;
      if(poisoned.isSelected())
        buffer = buffer | statf_poisoned;
      if(nightsight.isSelected())
        buffer = buffer | statf_nightsight;
      if(reflection.isSelected())
        buffer = buffer | statf_reflection;
      if(polymorph.isSelected())
        buffer = buffer | statf_polymorph;
      if(incognito.isSelected())
        buffer = buffer | statf_incognito;
      if(spiritspeak.isSelected())
        buffer = buffer | statf_spiritspeak;
      if(insubstantial.isSelected())
        buffer = buffer | statf_insubstantial;
      if(emoteaction.isSelected())
        buffer = buffer | statf_emoteaction;
      if(commcrystal.isSelected())
        buffer = buffer | statf_commcrystal;
      if(hasshield.isSelected())
        buffer = buffer | statf_hasshield;
      if(script_play.isSelected())
        buffer = buffer | statf_script_play;
      if(stone.isSelected())
        buffer = buffer | statf_stone;
      if(script_rec.isSelected())
        buffer = buffer | statf_script_rec;
      if(fly.isSelected())
        buffer = buffer | statf_fly;
      if(respawnnpc.isSelected())
        buffer = buffer | statf_respawnnpc;
      if(hallucinating.isSelected())
        buffer = buffer | statf_hallucinating;
      if(hidden.isSelected())
        buffer = buffer | statf_hidden;
      if(indoors.isSelected())
        buffer = buffer | statf_indoors;
      if(criminal.isSelected())
        buffer = buffer | statf_criminal;
      if(conjured.isSelected())
        buffer = buffer | statf_conjured;
      if(pet.isSelected())
        buffer = buffer | statf_pet;
      if(spawned.isSelected())
        buffer = buffer | statf_spawned;
      if(saveparity.isSelected())
        buffer = buffer | statf_saveparity;
      if(ridden.isSelected())
        buffer = buffer | statf_ridden;
      if(onhorse.isSelected())
        buffer = buffer | statf_onhorse;
      // Both flags and the label are updated, because keepValues saves the label text and not
      // flags.
      flags = buffer;
      showFlags.setText(Long.toHexString(flags));
    }

  /**
   * keepValues writes every field back under the same keys that showChar reads. The exceptions are
   * NAME and ACCOUNT, which have their own calls.
   */
  public void keepValues()
    {
      // this is to avoid or repair the possibility of a loss of character if
      // accounts with more than 4 characters (5 max) selected
        if(current.equals("") || 
            !dataManager.accountNames.contains(account.getText()) || 
            ((((Vector)((Hashtable)dataManager.accounts.get(dataManager.getAccountID(account.getText()))).get("CHARUID")).size()>=5) &&  
                !((Vector)((Hashtable)dataManager.accounts.get(dataManager.getAccountID(account.getText()))).get("CHARUID")).contains(serial.getText())))
            return;
        else{
            //Set all the character's parameters.
            dataManager.setCharacterParameter(current,"SERIAL",serial.getText());
            // Reached only when a character is loaded, the account field names a known account,
            // and that account either has fewer than 5 entries in CHARUID or already lists this
            // serial. Moving a character to an account that holds 5 others returns at the check
            // above, so none of the edits are saved.
            dataManager.setCharacterParameter(current,"TITLE",title.getText());
            dataManager.setCharacterParameter(current,"COLOR",color.getText());
            dataManager.setCharacterParameter(current,"OSKIN",oskin.getText());
            // FLAGS is taken from the hex label, which is the base that showChar parses it in.
            dataManager.setCharacterParameter(current,"FLAGS",showFlags.getText());
            dataManager.setCharacterParameter(current,"ID",id.getText());
            dataManager.setCharacterParameter(current,"BODY",body.getText());
            dataManager.setCharacterParameter(current,"OBODY",obody.getText());
            dataManager.setCharacterParameter(current,"P",P.getText());
            dataManager.setCharacterParameter(current,"DIR",dir.getText());
            dataManager.setCharacterParameter(current,"HOME",home.getText());
            dataManager.setCharacterParameter(current,"FOOD",food.getText());
            dataManager.setCharacterParameter(current,"STR",str.getText());
            dataManager.setCharacterParameter(current,"DEX",dex.getText());
            dataManager.setCharacterParameter(current,"INT",intel.getText());
            dataManager.setCharacterParameter(current,"HITS",hit.getText());
            dataManager.setCharacterParameter(current,"STAM",stam.getText());
            dataManager.setCharacterParameter(current,"MANA",mana.getText());
            dataManager.setCharacterParameter(current,"KARMA",karma.getText());
            dataManager.setCharacterParameter(current,"FAME",fame.getText());
            dataManager.setCharacterParameter(current,"KILLS",kill.getText());
            dataManager.setCharacterParameter(current,"DEATHS",death.getText());

            // Skills are written under the same mixed-case keys that showChar read them from.
            dataManager.setCharacterParameter(current,"Alchemy",alchemy.getText());
            dataManager.setCharacterParameter(current,"Anatomy",anatomy.getText());
            dataManager.setCharacterParameter(current,"AnimalLore",animalLore.getText());
            dataManager.setCharacterParameter(current,"Archery",archery.getText());
            dataManager.setCharacterParameter(current,"ArmsLore",armsLore.getText());
            dataManager.setCharacterParameter(current,"Begging",begging.getText());
            dataManager.setCharacterParameter(current,"Blacksmithing",blacksmithing.getText());
            dataManager.setCharacterParameter(current,"Bowcraft",bowcraft.getText());
            dataManager.setCharacterParameter(current,"Camping",camping.getText());
            dataManager.setCharacterParameter(current,"Carpentry",carpentry.getText());
            dataManager.setCharacterParameter(current,"Cartography",cartography.getText());
            dataManager.setCharacterParameter(current,"Cooking",cooking.getText());
            dataManager.setCharacterParameter(current,"DetectingHidden",detectingHidden.getText());
            dataManager.setCharacterParameter(current,"Enticement",enticement.getText());
            dataManager.setCharacterParameter(current,"EvaluatingIntel",evaluatingIntelligence.getText());
            dataManager.setCharacterParameter(current,"Fencing",fencing.getText());
            dataManager.setCharacterParameter(current,"Fishing",fishing.getText());
            dataManager.setCharacterParameter(current,"Forensics",forensics.getText());
            dataManager.setCharacterParameter(current,"Healing",healing.getText());
            dataManager.setCharacterParameter(current,"Herding",herding.getText());
            dataManager.setCharacterParameter(current,"Hiding",hiding.getText());
            dataManager.setCharacterParameter(current,"Inscription",inscripting.getText());
            dataManager.setCharacterParameter(current,"ItemID",itemID.getText());
            dataManager.setCharacterParameter(current,"LockPicking",lockpicking.getText());
            dataManager.setCharacterParameter(current,"Lumberjacking",lumberjacking.getText());
            dataManager.setCharacterParameter(current,"Macefighting",maceFighting.getText());
            dataManager.setCharacterParameter(current,"Magery",magery.getText());
            dataManager.setCharacterParameter(current,"MagicResistance",magicResist.getText());
            dataManager.setCharacterParameter(current,"Meditation",meditation.getText());
            dataManager.setCharacterParameter(current,"Mining",mining.getText());
            dataManager.setCharacterParameter(current,"Musicianship",musicianship.getText());
            dataManager.setCharacterParameter(current,"Necromancy",necromancy.getText());
            dataManager.setCharacterParameter(current,"Parrying",parrying.getText());
            dataManager.setCharacterParameter(current,"Peacemaking",peaceMaking.getText());
            dataManager.setCharacterParameter(current,"Poisoning",poisoning.getText());
            dataManager.setCharacterParameter(current,"Provocation",provocation.getText());
            dataManager.setCharacterParameter(current,"RemoveTrap",removeTraps.getText());
            dataManager.setCharacterParameter(current,"Snooping",snooping.getText());
            dataManager.setCharacterParameter(current,"Stealing",stealing.getText());
            dataManager.setCharacterParameter(current,"Stealth",stealth.getText());
            dataManager.setCharacterParameter(current,"SpiritSpeak",spiritSpeak.getText());
            dataManager.setCharacterParameter(current,"Swordsmanship",swordsmanship.getText());
            dataManager.setCharacterParameter(current,"Tactics",tactics.getText());
            dataManager.setCharacterParameter(current,"Tailoring",tailoring.getText());
            dataManager.setCharacterParameter(current,"Taming",taming.getText());
            dataManager.setCharacterParameter(current,"TasteID",tasteID.getText());
            dataManager.setCharacterParameter(current,"Tinkering",tinkering.getText());
            dataManager.setCharacterParameter(current,"Tracking",tracking.getText());
            dataManager.setCharacterParameter(current,"Veterinary",veterinary.getText());
            dataManager.setCharacterParameter(current,"Wrestling",wrestling.getText());

            // The working copies of events and tags are handed over here; until this point, list
            // edits changed only the copies.
            dataManager.setCharacterEvents(current,events);
            dataManager.setCharacterTags(current,tags);
            // The name and the account go through their own calls instead of
            // setCharacterParameter.
            dataManager.changeCharacterName(current,chname.getText());
            // Receives the account as it was when showChar loaded the character, together with the
            // account now in the field.
            dataManager.setCharacterAccount(current,oldAccount,account.getText());
      }
    }

    /**
     * Returns the NAME of each account whose CHARUID vector has fewer than 5 entries, the same
     * limit that keepValues checks. The result is empty when every account is full or there are no
     * accounts.
     */
    public Vector getTransferableAccounts(){
        Vector buffer = new Vector();
        // accounts is read by position, from 0 up to size minus 1, and each entry is a Hashtable.
        for (int t=0; t<dataManager.accounts.size(); t++)
          if (((Vector)((Hashtable)dataManager.accounts.get(t)).get("CHARUID")).size()<5)
            buffer.add(((Hashtable)dataManager.accounts.get(t)).get("NAME"));
        return buffer;
    }

    /**
     * Opens the events menu at the mouse position, but only when the platform treats this press or
     * release as the popup trigger.
     */
    public void eventsListPopup(MouseEvent me)
      {
        if (me.isPopupTrigger())
          eventsRightClick.show(me.getComponent(),me.getX(),me.getY());
      }

    /**
     * Same as eventsListPopup, for the tags menu.
     */
    public void tagsListPopup(MouseEvent me)
      {
        if (me.isPopupTrigger())
          tagsRightClick.show(me.getComponent(),me.getX(),me.getY());
      }

    /**
     * Vector.remove(Object) drops only the first entry equal to the selected value, so two
     * identical events take two removals. The list is then reset to show the vector.
     */
    public void removeEvent()
      {
       events.remove(eventsList.getSelectedValue());
        eventsList.setListData(events);
      }

    /**
     * Same as removeEvent, for the tags copy and list.
     */
    public void removeTag()
      {
        tags.remove(tagsList.getSelectedValue());
        tagsList.setListData(tags);
      }

  //action listener for the flags
  class AL implements ActionListener{
    /**
     * Any click on a flag box rebuilds flags and the hex label from all of the boxes.
     */
    public void actionPerformed(ActionEvent ae){
        recompose();
    }
  }

      /**
       * Both press and release are checked, because platforms differ in which of the two is the
       * popup trigger.
       */
      class ML extends MouseAdapter
        {
          public void mousePressed(MouseEvent me)
            {
              eventsListPopup(me);
            }
          public void mouseReleased(MouseEvent me)
            {
              eventsListPopup(me);
            }
        }

      /**
       * Same as ML, for the tags list and its menu.
       */
      class ML2 extends MouseAdapter
        {
          public void mousePressed(MouseEvent me)
            {
              tagsListPopup(me);
            }
          public void mouseReleased(MouseEvent me)
            {
              tagsListPopup(me);
            }
        }

  /**
   * Only closing has an effect; every other frame event is ignored.
   */
  class IL implements InternalFrameListener{
    public void internalFrameOpened(InternalFrameEvent evt){}
    /**
     * Closing Details also disposes an open Edit window, found under its localized Edit name.
     */
    public void internalFrameClosed(InternalFrameEvent evt){
        if (dataManager.windowNames.contains(dataManager.texts.getString("Edit")))
            ((CustomIF)dataManager.internalFrames.get(dataManager.texts.getString("Edit"))).dispose();
    }
    public void internalFrameClosing(InternalFrameEvent evt){}
    public void internalFrameIconified(InternalFrameEvent evt){}
    public void internalFrameDeiconified(InternalFrameEvent evt){}
    public void internalFrameActivated(InternalFrameEvent evt){}
    public void internalFrameDeactivated(InternalFrameEvent evt){}
  }

}
