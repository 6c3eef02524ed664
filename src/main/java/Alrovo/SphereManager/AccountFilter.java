package Alrovo.SphereManager;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.beans.PropertyVetoException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTextField;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * <p>Display variables of type Vector within a JList<br>
 * Search for accounts that correspond to a parameter that is given
 * </p>
 *
 */
public class AccountFilter extends CustomIF {
  SphereManager sphereManager;
  DataManager dataManager;
  Main main;
  Container filterPane;
  JList resultsList;
  JCheckBox firstConnectOlderBox, firstConnectWithinBox, lastConnectOlderBox, lastConnectWithinBox, differentIpBox, sameIpBox, jailedBox, blockedBox, privilegedBox, characterNameBox, emailBox, massDelete;
  JTextField firstConnectOlderField, firstConnectWithinField, lastConnectOlderField, lastConnectWithinField, characterNameField, emailField;
  Vector listData;

  /**
   * Only builds the window when none is registered under the "ListAccounts" title; otherwise
   * setup() brings the existing frame to the front.
   */
  public AccountFilter(String title, boolean resizable, boolean closable, boolean maximizable, boolean iconifiable, Main main, DataManager dataManager, SphereManager sphereManager) {
    super(title, resizable, closable, maximizable, iconifiable, sphereManager);
    this.sphereManager = sphereManager;
    this.dataManager = dataManager;
    this.main = main;
    setup();
  }

  public void setup() {
    if(!dataManager.windowNames.contains(dataManager.texts.getString("ListAccounts"))){
      setBackground(dataManager.purple);
      main.mainPane.add(this);
      filterPane = getContentPane();
      filterPane.setBackground(dataManager.purple);
      filterPane.setLayout(new BoxLayout(filterPane, BoxLayout.Y_AXIS));
      // The frame is registered in windowNames and internalFrames before generateMenu(), so the
      // rebuilt menu already lists this window.
      dataManager.windowNames.add(dataManager.texts.getString("ListAccounts"));
      dataManager.internalFrames.put(dataManager.texts.getString("ListAccounts"), this);
      main.generateMenu();
      JPanel
        leftPane = new JPanel(),
        resultsPane = new JPanel();
      leftPane.setLayout(new BoxLayout(leftPane, BoxLayout.Y_AXIS));
      resultsPane.setLayout(new GridLayout(1,1,0,0));
      JSplitPane pane = new JSplitPane(JSplitPane.VERTICAL_SPLIT, leftPane, resultsPane);
      filterPane.add(pane);
      resultsList = new JList();
      // The Delete key removes the account selected in this list, whether or not the
      // account list window is open. A name already removed is left alone.
      resultsList.addKeyListener(
        new KeyListener(){
          public void keyTyped(KeyEvent event){;}
          public void keyPressed(KeyEvent event){;}
          public void keyReleased(KeyEvent event){
            // Delete key removes the selected account
            if (event.getKeyChar() == KeyEvent.VK_DELETE && dataManager.accountNames.contains(resultsList.getSelectedValue())){
              dataManager.removeAccount((String)resultsList.getSelectedValue());
            }
          }
        });
      resultsList.addListSelectionListener(
        new ListSelectionListener() {
          public void valueChanged(ListSelectionEvent event) {
            // setListData() clears the selection and fires this listener with index -1, and a
            // listed name may have been deleted since, so only a name still loaded is shown.
            if (dataManager.accountNames.contains(resultsList.getSelectedValue())) {
              // Each target window is updated only if it is open, since its sphereManager field is
              // only usable then.
              if (dataManager.windowNames.contains(dataManager.texts.getString("AccountList"))){
                sphereManager.accountList.accountList.setSelectedValue(resultsList.getSelectedValue(), true);
              }
              if (dataManager.windowNames.contains(dataManager.texts.getString("AccountProperties"))){
                sphereManager.accountProperties.showValues((String)resultsList.getSelectedValue());
              }
              if (dataManager.windowNames.contains(dataManager.texts.getString("Characters"))){
                sphereManager.characters.showChars((String)resultsList.getSelectedValue());
              }
            }
          }
        }
      );
      resultsPane.add(new JScrollPane(resultsList));
      JPanel
        filterHolder = new JPanel(),
        buttonPanel = new JPanel();
      filterHolder.setBackground(dataManager.purple);
      buttonPanel.setBackground(dataManager.purple);
      leftPane.add(new JScrollPane(filterHolder));
      leftPane.add(buttonPanel);
      massDelete = new JCheckBox(dataManager.texts.getString("msg10"));
      massDelete.setBackground(dataManager.purple);
      buttonPanel.add(massDelete);
      JButton button = new JButton(dataManager.texts.getString("List"));
      button.addActionListener(
        new ActionListener() {
          public void actionPerformed(ActionEvent event) {
            list1();
          }
      });
      buttonPanel.add(button);
      JPanel criteriaPanel = new JPanel();
      criteriaPanel.setLayout(new BoxLayout(criteriaPanel, BoxLayout.Y_AXIS));
      filterHolder.add(criteriaPanel);
      JPanel
        rowPanel1 = new JPanel(),
        rowPanel2 = new JPanel(),
        rowPanel3 = new JPanel(),
        rowPanel4 = new JPanel(),
        rowPanel5 = new JPanel(),
        rowPanel6 = new JPanel(),
        rowPanel7 = new JPanel(),
        rowPanel8 = new JPanel(),
        rowPanel9 = new JPanel(),
        rowPanel10 = new JPanel(),
        rowPanel11 = new JPanel();
      rowPanel1.setLayout(new BorderLayout());
      rowPanel2.setLayout(new BorderLayout());
      rowPanel3.setLayout(new BorderLayout());
      rowPanel4.setLayout(new BorderLayout());
      rowPanel5.setLayout(new BorderLayout());
      rowPanel6.setLayout(new BorderLayout());
      rowPanel7.setLayout(new BorderLayout());
      rowPanel8.setLayout(new BorderLayout());
      rowPanel9.setLayout(new BorderLayout());
      rowPanel10.setLayout(new BorderLayout());
      rowPanel11.setLayout(new BorderLayout());
      rowPanel1.setBackground(dataManager.purple);
      rowPanel2.setBackground(dataManager.purple);
      rowPanel3.setBackground(dataManager.purple);
      rowPanel4.setBackground(dataManager.purple);
      rowPanel5.setBackground(dataManager.purple);
      rowPanel6.setBackground(dataManager.purple);
      rowPanel7.setBackground(dataManager.purple);
      rowPanel8.setBackground(dataManager.purple);
      rowPanel9.setBackground(dataManager.purple);
      rowPanel10.setBackground(dataManager.purple);
      rowPanel11.setBackground(dataManager.purple);
      criteriaPanel.add(rowPanel1);
      criteriaPanel.add(rowPanel2);
      criteriaPanel.add(rowPanel3);
      criteriaPanel.add(rowPanel4);
      criteriaPanel.add(rowPanel5);
      criteriaPanel.add(rowPanel6);
      criteriaPanel.add(rowPanel7);
      criteriaPanel.add(rowPanel8);
      criteriaPanel.add(rowPanel9);
      criteriaPanel.add(rowPanel10);
      criteriaPanel.add(rowPanel11);
      JPanel
        checkPanel1 = new JPanel(),
        checkPanel2 = new JPanel(),
        checkPanel3 = new JPanel(),
        checkPanel4 = new JPanel(),
        checkPanel5 = new JPanel(),
        checkPanel6 = new JPanel(),
        checkPanel7 = new JPanel(),
        checkPanel8 = new JPanel(),
        checkPanel9 = new JPanel(),
        checkPanel10 = new JPanel(),
        checkPanel11 = new JPanel();
      checkPanel1.setBackground(dataManager.purple);
      checkPanel2.setBackground(dataManager.purple);
      checkPanel3.setBackground(dataManager.purple);
      checkPanel4.setBackground(dataManager.purple);
      checkPanel5.setBackground(dataManager.purple);
      checkPanel6.setBackground(dataManager.purple);
      checkPanel7.setBackground(dataManager.purple);
      checkPanel8.setBackground(dataManager.purple);
      checkPanel9.setBackground(dataManager.purple);
      checkPanel10.setBackground(dataManager.purple);
      checkPanel11.setBackground(dataManager.purple);
      rowPanel1.add(checkPanel1, BorderLayout.WEST);
      rowPanel2.add(checkPanel2, BorderLayout.WEST);
      rowPanel3.add(checkPanel3, BorderLayout.WEST);
      rowPanel4.add(checkPanel4, BorderLayout.WEST);
      rowPanel5.add(checkPanel5, BorderLayout.WEST);
      rowPanel6.add(checkPanel6, BorderLayout.WEST);
      rowPanel7.add(checkPanel7, BorderLayout.WEST);
      rowPanel8.add(checkPanel8, BorderLayout.WEST);
      rowPanel9.add(checkPanel9, BorderLayout.WEST);
      rowPanel10.add(checkPanel10, BorderLayout.WEST);
      rowPanel11.add(checkPanel11, BorderLayout.WEST);
      firstConnectOlderBox = new JCheckBox(dataManager.texts.getString("SearchType1"));
      firstConnectWithinBox = new JCheckBox(dataManager.texts.getString("SearchType2"));
      lastConnectOlderBox = new JCheckBox(dataManager.texts.getString("SearchType3"));
      lastConnectWithinBox = new JCheckBox(dataManager.texts.getString("SearchType4"));
      differentIpBox = new JCheckBox(dataManager.texts.getString("SearchType5"));
      sameIpBox = new JCheckBox(dataManager.texts.getString("SearchType6"));
      jailedBox = new JCheckBox(dataManager.texts.getString("SearchType7"));
      blockedBox = new JCheckBox(dataManager.texts.getString("SearchType8"));
      privilegedBox = new JCheckBox(dataManager.texts.getString("SearchType9"));
      characterNameBox = new JCheckBox(dataManager.texts.getString("SearchType10"));
      emailBox = new JCheckBox(dataManager.texts.getString("SearchType12"));
      firstConnectOlderBox.setBackground(dataManager.purple);
      firstConnectWithinBox.setBackground(dataManager.purple);
      lastConnectOlderBox.setBackground(dataManager.purple);
      lastConnectWithinBox.setBackground(dataManager.purple);
      differentIpBox.setBackground(dataManager.purple);
      sameIpBox.setBackground(dataManager.purple);
      jailedBox.setBackground(dataManager.purple);
      blockedBox.setBackground(dataManager.purple);
      privilegedBox.setBackground(dataManager.purple);
      characterNameBox.setBackground(dataManager.purple);
      emailBox.setBackground(dataManager.purple);
      checkPanel1.add(firstConnectOlderBox);
      checkPanel2.add(firstConnectWithinBox);
      checkPanel3.add(lastConnectOlderBox);
      checkPanel4.add(lastConnectWithinBox);
      checkPanel5.add(differentIpBox);
      checkPanel6.add(sameIpBox);
      checkPanel7.add(jailedBox);
      checkPanel8.add(blockedBox);
      checkPanel9.add(privilegedBox);
      checkPanel10.add(characterNameBox);
      checkPanel11.add(emailBox);
      firstConnectOlderField = new JTextField(5);
      firstConnectWithinField = new JTextField(5);
      lastConnectOlderField = new JTextField(5);
      lastConnectWithinField = new JTextField(5);
      characterNameField = new JTextField(10);
      emailField = new JTextField(10);
      checkPanel1.add(firstConnectOlderField);
      checkPanel2.add(firstConnectWithinField);
      checkPanel3.add(lastConnectOlderField);
      checkPanel4.add(lastConnectWithinField);
      checkPanel10.add(characterNameField);
      checkPanel11.add(emailField);
      checkPanel1.add(new JLabel(" " + dataManager.texts.getString("msg11")));
      checkPanel2.add(new JLabel(" " + dataManager.texts.getString("msg11")));
      checkPanel3.add(new JLabel(" " + dataManager.texts.getString("msg11")));
      checkPanel4.add(new JLabel(" " + dataManager.texts.getString("msg11")));
      // The divider is placed again after sizing: 3/8 of screen height, divided first, e.g. 1000 /
      // 8 * 3 = 375.
      pane.setDividerLocation(pane.getDividerLocation());
      pack();
      // The frame covers the top right quarter of the screen: half the width, starting at
      // mid-screen, and half the height.
      setLocation(dataManager.screenWidth / 2, 0);
      setSize(dataManager.screenWidth / 2, dataManager.screenHeight / 2);
      pane.setDividerLocation(dataManager.screenHeight / 8 * 3);
      setVisible(true);
    }
    else{try{((CustomIF)dataManager.internalFrames.get(dataManager.texts.getString("ListAccounts"))).setSelected(true);} catch(PropertyVetoException exception){;}}
  }

  /**
   * Search for the content of firstConnectOlder and compare it to get the entries older than that many days.
   */
  public void list1(){
    // Each filter step passes its result to the next, list1 through list10 and then list12. An
    // unchecked box passes its input on unchanged, so the checked boxes combine as AND.
    Vector accountsMeetingCriteria = new Vector();
    // With this box unchecked, the search starts from every entry of dataManager.accounts. The
    // loop is bounded by accountNames.size(), so both Vectors must have the same length.
    if(!firstConnectOlderBox.isSelected()){
      for(int a = 0; a < dataManager.accountNames.size(); a++){
        accountsMeetingCriteria.add(dataManager.accounts.get(a));
      }
    }
    else if(!firstConnectOlderField.getText().equals("") && firstConnectOlderField.getText() != null){
      // Text that is not a whole number makes parseInt throw NumberFormatException. That exception
      // ends the search before anything is displayed.
      int day_difference = Integer.parseInt(firstConnectOlderField.getText());
      for(int a = 0; a < dataManager.accountNames.size(); a++){
        String value = (String)((Hashtable)dataManager.accounts.get(a)).get("FIRSTCONNECTDATE");
        // "Older" is strict: an account exactly N days old fails here but passes the matching
        // "within" filter. Accounts with no date are dropped whenever the filter is active.
        if(value != null && !value.equals("")){if(getDateDifference(value) > day_difference){accountsMeetingCriteria.add(dataManager.accounts.get(a));}}
      }
    }
    else{JOptionPane.showMessageDialog(main.window, dataManager.texts.getString("error5"));}
    list2(accountsMeetingCriteria);
  }

  /**
   * Search for the content of firstConnectWithin and compare it to get the entries inferior or equal to that value.
   * @param theResults1 contains the results of the previous search
   */
  public void list2(Vector theResults1){
    Vector accountsMeetingCriteria = new Vector();
    if(firstConnectWithinBox.isSelected()){
      if(!firstConnectWithinField.getText().equals("") && firstConnectWithinField.getText() != null){
        int day_difference = Integer.parseInt(firstConnectWithinField.getText());
        for(int a = 0; a < theResults1.size(); a++){
          String value = (String)((Hashtable)theResults1.get(a)).get("FIRSTCONNECTDATE");
          // Inclusive bound, so N = 0 keeps only dates that fall on today.
          if(value != null && !value.equals("")){if(getDateDifference(value) <= day_difference){accountsMeetingCriteria.add(theResults1.get(a));}}
        }
      }
      else{JOptionPane.showMessageDialog(main.window, dataManager.texts.getString("error5"));}
    }
    else{accountsMeetingCriteria = theResults1;}
    list3(accountsMeetingCriteria);
  }

  /**
   * Search for the content of lastConnectOlder and compare it to get the entries older than that many days.
   * @param theResults1 contains the results of the previous search
   */
  public void list3(Vector theResults1){
    Vector accountsMeetingCriteria = new Vector();
    if(lastConnectOlderBox.isSelected()){
      if(!lastConnectOlderField.getText().equals("") && lastConnectOlderField.getText() != null){
        int day_difference = Integer.parseInt(lastConnectOlderField.getText());
        for(int a = 0; a < theResults1.size(); a++){
          // Same rules as list1, applied to LASTCONNECTDATE.
          String value = (String)((Hashtable)theResults1.get(a)).get("LASTCONNECTDATE");
          if(value != null && !value.equals("")){if(getDateDifference(value) > day_difference){accountsMeetingCriteria.add(theResults1.get(a));}}
        }
      }
      else{JOptionPane.showMessageDialog(main.window, dataManager.texts.getString("error5"));}
    }
    else{accountsMeetingCriteria = theResults1;}
    list4(accountsMeetingCriteria);
  }

  /**
   * Search for the content of lastConnectWithin and compare it to get the entries inferior or equal to that value.
   * @param theResults1 contains the results of the previous search
   */
  public void list4(Vector theResults1){
    Vector accountsMeetingCriteria = new Vector();
    if(lastConnectWithinBox.isSelected()){
      if(!lastConnectWithinField.getText().equals("") && lastConnectWithinField.getText() != null){
        int day_difference = Integer.parseInt(lastConnectWithinField.getText());
        for(int a = 0; a < theResults1.size(); a++){
          String value = (String)((Hashtable)theResults1.get(a)).get("LASTCONNECTDATE");
          if(value != null && !value.equals("")){if(getDateDifference(value) <= day_difference){accountsMeetingCriteria.add(theResults1.get(a));}}
        }
      }
      else{JOptionPane.showMessageDialog(main.window, dataManager.texts.getString("error5"));}
    }
    else{accountsMeetingCriteria = theResults1;}
    list5(accountsMeetingCriteria);
  }

  /**
   * Get entries that have a different IP value in the FIRSTIP and LASTIP value.
   * @param theResults1 contains the results of the previous search
   */
  public void list5(Vector theResults1){
    Vector accountsMeetingCriteria = new Vector();
    if(differentIpBox.isSelected()){
      for(int a = 0; a < theResults1.size(); a++){
        // Accounts missing either IP are excluded by both IP filters. Checking both boxes always
        // yields an empty result, because list6 keeps only equal pairs from list5's unequal ones.
        if(
        ((Hashtable)theResults1.get(a)).get("FIRSTIP") != null &&
        ((Hashtable)theResults1.get(a)).get("LASTIP") != null
        ){
          if(!((String)((Hashtable)theResults1.get(a)).get("FIRSTIP")).equals(((Hashtable)theResults1.get(a)).get("LASTIP"))){
            accountsMeetingCriteria.add(theResults1.get(a));
          }
        }
      }
    }
    else{accountsMeetingCriteria = theResults1;}
    list6(accountsMeetingCriteria);
  }

  /**
   * Get entries that have the same IP value in the FIRSTIP and LASTIP value.
   * @param theResults1 contains the results of the previous search
   */
  public void list6(Vector theResults1){
    Vector accountsMeetingCriteria = new Vector();
    if(sameIpBox.isSelected()){
      for(int a = 0; a < theResults1.size(); a++){
        if(
        ((Hashtable)theResults1.get(a)).get("FIRSTIP") != null &&
        ((Hashtable)theResults1.get(a)).get("LASTIP") != null
        ){
          if(((String)((Hashtable)theResults1.get(a)).get("FIRSTIP")).equals(((Hashtable)theResults1.get(a)).get("LASTIP"))){
            accountsMeetingCriteria.add(theResults1.get(a));
          }
        }
      }
    }
    else{accountsMeetingCriteria = theResults1;}
    list7(accountsMeetingCriteria);
  }

  /**
   * Search for entries that are jailed.
   * @param theResults1 contains the results of the previous search
   */
  public void list7(Vector theResults1){
    Vector accountsMeetingCriteria = new Vector();
    if(jailedBox.isSelected()){
      for(int a = 0; a < theResults1.size(); a++){
        if(
        ((Hashtable)theResults1.get(a)).get("JAIL") != null &&
        !((String)((Hashtable)theResults1.get(a)).get("JAIL")).equals("")
        ){
          // Only the exact value "1" counts; any other non-empty value is treated as not jailed.
          if(((String)((Hashtable)theResults1.get(a)).get("JAIL")).equals("1")){
            accountsMeetingCriteria.add(theResults1.get(a));
          }
        }
      }
    }
    else{accountsMeetingCriteria = theResults1;}
    list8(accountsMeetingCriteria);
  }

  /**
   * Search for entries that are blocked.
   * @param theResults1 contains the results of the previous search
   */
  public void list8(Vector theResults1){
    Vector accountsMeetingCriteria = new Vector();
    if(blockedBox.isSelected()){
      for(int a = 0; a < theResults1.size(); a++){
        if(
        ((Hashtable)theResults1.get(a)).get("BLOCK") != null &&
        !((String)((Hashtable)theResults1.get(a)).get("BLOCK")).equals("")
        ){
          // Only the exact value "1" counts as blocked.
          if(((String)((Hashtable)theResults1.get(a)).get("BLOCK")).equals("1")){
            accountsMeetingCriteria.add(theResults1.get(a));
          }
        }
      }
    }
    else{accountsMeetingCriteria = theResults1;}
    list9(accountsMeetingCriteria);
  }

  /**
   * Search for entries that have a privileged account (Counsel, Seer, GM, Dev, Admin or Owner).
   * @param theResults1 contains the results of the previous search
   */
  public void list9(Vector theResults1){
    Vector accountsMeetingCriteria = new Vector();
    if(privilegedBox.isSelected()){
      for(int a = 0; a < theResults1.size(); a++){
        if(
        ((Hashtable)theResults1.get(a)).get("PLEVEL") != null &&
        !((String)((Hashtable)theResults1.get(a)).get("PLEVEL")).equals("")
        ){
          String plevel = (String)((Hashtable)theResults1.get(a)).get("PLEVEL");
          // The match is exact and case-sensitive against these six names; any other PLEVEL value
          // is not privileged.
          if(
          plevel.equals("Counsel") ||
          plevel.equals("Seer") ||
          plevel.equals("GM") ||
          plevel.equals("Dev") ||
          plevel.equals("Admin") ||
          plevel.equals("Owner")
          ){
            accountsMeetingCriteria.add(theResults1.get(a));
          }
        }
      }
    }
    else{accountsMeetingCriteria = theResults1;}
    list10(accountsMeetingCriteria);
  }

  /**
   * Search for entries that own a character with the given name
   * @param theResults1 contains the results of the previous search
   */
  public void list10(Vector theResults1){
    Vector accountsMeetingCriteria = new Vector();
    if(characterNameBox.isSelected()){
      for(int a = 0; a < theResults1.size(); a++){
        Vector charUIDs = (Vector)((Hashtable)theResults1.get(a)).get("CHARUID");
        // An account is added once for each of its characters that matches. Two matching
        // characters therefore list the account twice and raise the displayed count.
        for(int b = 0; b < charUIDs.size(); b++){
          // The comparison uses the field text as typed: case-sensitive and untrimmed. A serial
          // whose character is not loaded matches no name.
          if(dataManager.getCharacterByUID((String)charUIDs.get(b)) != -1 && dataManager.getCharParameter((String)charUIDs.get(b), "NAME").equals(characterNameField.getText())){
            accountsMeetingCriteria.add(theResults1.get(a));
          }
        }
      }
    }
    else{accountsMeetingCriteria = theResults1;}
    list12(accountsMeetingCriteria);
  }

  /**
   * Get entries that have the same input as the user puts in the Email field
   * @param theResults1 contains the results of the previous search
   */
  public void list12(Vector theResults1){
    // From here on the results are account NAME strings rather than Hashtables, which is what
    // displayResults and massDelete expect.
    Vector acNames = new Vector();
    if(emailBox.isSelected()){
      for(int a = 0; a < theResults1.size(); a++){
          if(
            ((Hashtable)theResults1.get(a)).get("EMAIL") != null &&
            !((String)((Hashtable)theResults1.get(a)).get("EMAIL")).equals("")
            ){
            // Only the typed text is lowercased and trimmed. The stored EMAIL is compared as is,
            // so it matches only if it is already lowercase and unpadded.
            if(((String)((Hashtable)theResults1.get(a)).get("EMAIL")).equals(emailField.getText().toLowerCase().trim())
              ){
              acNames.add(((Hashtable)theResults1.get(a)).get("NAME"));
            }
          }
        }
      }
    else{
      for(int a = 0; a < theResults1.size(); a++){
        acNames.add(((Hashtable)theResults1.get(a)).get("NAME"));
      }
    }
    displayResults(acNames);
  }

  /**
   * Show the results list
   * @param list contains the results of the search
   */
  public void displayResults(Vector list){
    listData = list;
    resultsList.setListData(listData);
    // Mass deletion runs before the count dialog. The list still shows the deleted names, and the
    // count is the number of filtered names.
    if(massDelete.isSelected()){massDelete(listData);}
    JOptionPane.showMessageDialog(main.window, dataManager.texts.getString("Amount") + ": " + String.valueOf(listData.size()));
  }

  /**
   * Delete all the filtered accounts. Warning, highly recommended to backup the account file
   * @param theResults contains the filtered list of accounts
   */
  public void massDelete(Vector theResults){
    // Each listed name is removed by name; a name listed twice is removed once. Passing false to
    // setSelectedValue avoids scrolling to each name.
    for(int i = 0; i < theResults.size(); i++){
      sphereManager.accountList.accountList.setSelectedValue(theResults.get(i), false);
      if (dataManager.accountNames.contains(theResults.get(i))){dataManager.removeAccount((String)theResults.get(i));}
    }
  }

  /**
   * calculate date difference in days between parameter and current system date.
   * @param date contains the last or first connection date
   * @return the resulting difference for the calling method
   */
  public int getDateDifference(String date){
    // The date must look like "yyyy/MM/dd" with a two-digit month in characters 5–6.
    int endMonthInt = Integer.parseInt("" + date.charAt(5) + date.charAt(6));
    // Rebuilt as year, slash, month without padding, slash, day. For example, "07" in the month
    // slot becomes ".../7/..".
    String endDate_string = "" + date.charAt(0) + date.charAt(1) + date.charAt(2) + date.charAt(3) + date.charAt(4) + String.valueOf(endMonthInt) + date.charAt(7) + date.charAt(8) + date.charAt(9);
    SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd");
    Calendar now = Calendar.getInstance();
    // Calendar.MONTH is zero-based, so one is added to give the same month numbers as the file.
    String dateString = now.get(Calendar.YEAR) + "/" + (now.get(Calendar.MONTH) + 1) + "/" + now.get(Calendar.DATE);
    Date date1 = new Date();
    Date date2 = new Date();
    // If either string fails to parse, that Date keeps its initial value, the current instant.
    try
    {
      date1 = sdf.parse(dateString);
      date2 = sdf.parse(endDate_string);
    }
    catch (ParseException exception){;}
    // Both dates are parsed at midnight, so the gap is a whole number of days, give or take the
    // hour of a daylight saving change. A stored date in the future gives a negative result.
    // Milliseconds are converted to days and rounded, e.g. 169,200,000 ms (two days less an
    // hour) / 1000 / 60 / 60 / 24 = 2.
    return (int)Math.round((date1.getTime()-date2.getTime())/1000.0/60/60/24);
  }
}
