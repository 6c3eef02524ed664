package Alrovo.SphereManager;

import java.awt.Dimension;
import java.awt.GridLayout;
import java.beans.PropertyVetoException;

import javax.swing.JList;
import javax.swing.JScrollPane;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * This class generate the account list and find the selected account to display associated information.
 */

public class AccountList extends CustomIF{
  SphereManager sphereManager;
  DataManager dataManager;
  Main main;
  JList accountList;
  
  public AccountList(String title, boolean resizable, boolean closable, boolean maximizable, boolean iconifiable, Main main, DataManager dataManager, SphereManager sphereManager){
    super(title, resizable, closable, maximizable, iconifiable, sphereManager);
    this.sphereManager = sphereManager;
    this.dataManager = dataManager;
    this.main = main;
    setup();
  }
  
  /**
   * Only one account list window exists; a second call just selects the frame already registered
   * under "AccountList".
   */
  public void setup(){
    if(!dataManager.windowNames.contains(dataManager.texts.getString("AccountList"))){
      setBackground(dataManager.purple);
      main.mainPane.add(AccountList.this);
      dataManager.windowNames.add(dataManager.texts.getString("AccountList"));
      dataManager.internalFrames.put(dataManager.texts.getString("AccountList"), AccountList.this);
      main.generateMenu();
      getContentPane().setLayout(new GridLayout(1,1,0,0));
      accountList = new JList();
      accountList.addListSelectionListener(new AccountSelectionListener());
      accountList.setToolTipText(dataManager.texts.getString("Tooltip1"));
      getContentPane().add(new JScrollPane(accountList));
      // Preferred size is a quarter of screen width and half of its height, applied by pack(). The
      // frame sits at the top left.
      setPreferredSize(new Dimension(dataManager.screenWidth / 4, dataManager.screenHeight / 2));
      // The list is filled only once an account file is open; otherwise it starts empty.
      if(dataManager.accountFileOpened){accountList.setListData(dataManager.accountNames);}
      pack();
      setLocation(0,0);
      setVisible(true);
    }
    else{try{((CustomIF)dataManager.internalFrames.get(dataManager.texts.getString("AccountList"))).setSelected(true);} catch(PropertyVetoException exception){;}}
  }
  
  class AccountSelectionListener implements ListSelectionListener{
    /**
     * Selection changes are forwarded only while dataManager.sensible is set, and only to the
     * properties and characters windows that are open. setListData() and a Ctrl+click leave an
     * empty selection (index -1), which has no account to show, so that case is skipped.
     */
    public void valueChanged(ListSelectionEvent event){
      if(dataManager.sensible && accountList.getSelectedIndex() != -1){
        if(dataManager.windowNames.contains(dataManager.texts.getString("AccountProperties"))){
          sphereManager.accountProperties.showValues((String)accountList.getSelectedValue());
        }
        if(dataManager.windowNames.contains(dataManager.texts.getString("Characters"))){sphereManager.characters.showChars((String)accountList.getSelectedValue());}
      }
    }
  }
}
