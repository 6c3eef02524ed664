/*
 * A small internal frame with a text field and a Find button that selects an account by the typed
 * name. Pressing Enter in the field clicks the button. A successful selection stores the text in
 * the DataManager as the next starting text and closes the frame. Any exception thrown in those
 * steps is reported through the WindowManager's error display and leaves the frame open.
 */
package Alrovo.SphereManager;

import java.awt.Container;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JTextField;

public class FindAccount extends InternalFrame
{
   Container searchPane;
   JButton searchButton;
   JTextField searchString;
   
   public FindAccount( SettingsManager settings, ActionManager actions, WindowManager manager, DataManager dataManager, String title, boolean resizable, boolean closable, boolean maximizable, boolean iconifiable )
   {
      super( settings, actions, manager, dataManager, title, resizable, closable, maximizable, iconifiable );
   }
   
   /**
    * Called from the InternalFrame constructor after the managers are assigned and before saved
    * geometry is applied, so fields of this subclass are not yet initialized by its own
    * constructor.
    */
   public void setup()
   {
      searchPane = getContentPane();
      searchPane.setBackground( dataManager.bgColor );
      searchPane.setLayout( new BoxLayout( searchPane, BoxLayout.X_AXIS ) );
      searchString = new JTextField( dataManager.lastSearch, 15 );
      searchButton = new JButton( dataManager.getString( "ButtonFind" ) );
      searchString.addActionListener(
         new ActionListener()
         {
            public void actionPerformed( ActionEvent e )
            {
               searchButton.doClick();
            }
         }         
      );
      searchButton.addActionListener(
         new ActionListener()
         {
            public void actionPerformed( ActionEvent e )
            {
               try
               {
                  actions.setSelectedAccountName( searchString.getText(), true );
                  dataManager.lastSearch = searchString.getText();
                  dispose();
               }
               catch( Exception exception )
               {
                  windows.displayError( dataManager.getString( "ErrorNoSuchAccount" ) );
               }
            }
         }
      );
      searchPane.add( searchString );
      searchPane.add( searchButton );
      // Preselects the previous search so that typing replaces it.
      searchString.selectAll();
      setFrameIcon( windows.getMain().findAccountIcon );
      pack();
      // Goes through InternalFrame's setLocation override, so this spot also becomes the default
      // position used when no saved geometry exists.
      setLocation( dataManager.screenWidth / 2, 0 ); 
   }
}
