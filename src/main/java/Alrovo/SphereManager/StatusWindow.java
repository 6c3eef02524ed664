/*
 * A non-modal progress dialog, centered on the screen, with a message label above a progress bar.
 * It starts with an indeterminate bar. Callers can set a range with cfgjpg and a position with up,
 * and can replace the message with setText. They must call close to remove the dialog, because the
 * window's close button does nothing.
 */
package Alrovo.SphereManager;

import java.awt.Container;

import javax.swing.BoxLayout;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JProgressBar;
import javax.swing.WindowConstants;

public class StatusWindow
{
   DataManager dataManager;
   JDialog statusWindow;
   JLabel label;
   JProgressBar progressBar;
   
   public StatusWindow( JFrame parent, DataManager dataManager, String text )
   {
      this.dataManager = dataManager;
      statusWindow = new JDialog( parent, this.dataManager.getString( "StatusWindowTitle" ), false );
      statusWindow.setDefaultCloseOperation( WindowConstants.DO_NOTHING_ON_CLOSE );
      Container mainPane = statusWindow.getContentPane();
      mainPane.setLayout( new BoxLayout( mainPane, BoxLayout.Y_AXIS ) );
      // The constructor's text is a key looked up in the DataManager, while setText shows its
      // argument as given.
      label = new JLabel( this.dataManager.getString( text ) );
      mainPane.add( label );
      progressBar = new JProgressBar();
      setState( true );
      mainPane.add( progressBar );
      statusWindow.pack();
      int x = this.dataManager.screenWidth / 2 - statusWindow.getWidth() / 2;
      int y = this.dataManager.screenHeight / 2 - statusWindow.getHeight() / 2;
      statusWindow.setLocation( x, y );
      statusWindow.setVisible( true );
   }
   
   public void setText( String value )
   {
      label.setText( value );
      center();
   }
   
   public void setState( boolean indeterminate )
   {
      progressBar.setIndeterminate( indeterminate );
   }
   
   public void cfgjpg( int min, int max )
   {
      progressBar.setMinimum( min );
      progressBar.setMaximum( max );
   }
   
   public void up( int val )
   {
      // The value is shown only after setState(false) makes the bar determinate.
      progressBar.setValue( val );
   }
   
   public void close()
   {
      statusWindow.dispose();
   }
   
   public void center()
   {
      statusWindow.pack();
      int x = dataManager.screenWidth / 2 - statusWindow.getWidth() / 2;
      // Subtracts 45 from the screen height before halving, so a re-centered dialog sits higher
      // than the first placement: with a height of 768 and an 80-high dialog, y is 361 - 40 = 321
      // instead of 344.
      int y = ( dataManager.screenHeight - 45 ) / 2 - statusWindow.getHeight() / 2;
      statusWindow.setLocation( x, y );
   }
}
