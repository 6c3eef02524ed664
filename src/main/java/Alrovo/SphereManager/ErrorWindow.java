/*
 * Shows a modal message dialog centered on the screen, in one of two forms. The first form takes
 * its title and button caption from the DataManager and its screen size from DataManager fields,
 * and its button only closes the dialog. The critical form uses fixed English text and the Toolkit
 * screen size, and its button ends the program. Because the dialog is modal and is shown at the
 * end of the constructor, the constructor does not return until the dialog is closed.
 */
package Alrovo.SphereManager;

import java.awt.Container;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JWindow;

public class ErrorWindow extends JWindow
{
   DataManager dataManager;
   JButton okay;
   JDialog errorWindow;
   JLabel label;

   public ErrorWindow( JFrame parent, DataManager dataManager, String errorMessage )
   {
      super();
      this.dataManager = dataManager;
      // The dialog, not this JWindow, is what gets shown, so dispose below is redirected to it.
      errorWindow = new JDialog( parent, dataManager.getString( "ErrorWindowTitle" ), true );
      Container mainPane = errorWindow.getContentPane();
      mainPane.setLayout( new BoxLayout( mainPane, BoxLayout.Y_AXIS ) );
      label = new JLabel( errorMessage );
      JPanel padPane = new JPanel();
      padPane.add( label );
      mainPane.add( padPane );
      okay = new JButton( dataManager.getString( "ButtonOkay" ) );
      okay.addActionListener(
         new ActionListener()
         {
            public void actionPerformed( ActionEvent e )
            {
               // Calls the overridden dispose, which closes the dialog and lets the blocked
               // constructor return.
               ErrorWindow.this.dispose();
            }
         }
      );
      JPanel okPane = new JPanel();
      okPane.add( okay );
      mainPane.add( okPane );
      errorWindow.pack();
      // Centers the packed dialog: on a 1024-wide screen a 200-wide dialog gets x = 512 - 100 =
      // 412.
      int x = dataManager.screenWidth / 2 - errorWindow.getWidth() / 2;
      int y = dataManager.screenHeight / 2 - errorWindow.getHeight() / 2;
      errorWindow.setLocation( x, y );
      errorWindow.setVisible( true );
   }
   
   public ErrorWindow( JFrame parent, String errorMessage, boolean critical )
   {
      super();
      this.dataManager = this.dataManager;
      errorWindow = new JDialog( parent, "A critical error has occured", true );
      Container mainPane = errorWindow.getContentPane();
      mainPane.setLayout( new BoxLayout( mainPane, BoxLayout.Y_AXIS ) );      
      label = new JLabel( errorMessage );
      JPanel padPane = new JPanel();
      padPane.add( label );
      mainPane.add( padPane );
      okay = new JButton( "Okay" );
      okay.addActionListener(
         new ActionListener()
         {
            public void actionPerformed( ActionEvent e )
            {
               // Ends the whole program with status 0 rather than just closing the dialog.
               System.exit( 0 );
            }
         }
      );
      JPanel okPane = new JPanel();
      okPane.add( okay );
      mainPane.add( okPane );
      errorWindow.pack();
      int x = (int)Toolkit.getDefaultToolkit().getScreenSize().getWidth() / 2 -
              errorWindow.getWidth() / 2;
      int y = (int)Toolkit.getDefaultToolkit().getScreenSize().getHeight() / 2 -
              errorWindow.getHeight() / 2;
      errorWindow.setLocation( x, y );
      errorWindow.setVisible( true );
   }
   
   public void dispose()
   {
      errorWindow.dispose();
   }
}
