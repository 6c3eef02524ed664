/*
 * Small internal frame with a text field and an Add button that appends the typed text to
 * whichever list the details window is editing. List 1 receives the raw text; list 2 receives a
 * Tag split at "=". The list is read from getEditingList when the button is pressed, not when the
 * frame opens.
 */
package Alrovo.SphereManager;

import java.awt.Container;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JTextField;

	public class AddListItem extends InternalFrame
	{
		Container editorPane;
		JButton apply;
		JTextField listItem;
		
		public AddListItem( SettingsManager settings, ActionManager actions, WindowManager windows, DataManager data, String title, boolean resizable, boolean iconifiable, boolean maximizable, boolean closable )
		{
			super( settings, actions, windows, data, title, resizable, iconifiable, maximizable, closable );
		}
		
		public void setup()
		{
			editorPane = getContentPane();
			editorPane.setBackground( v.bgColor );
			editorPane.setLayout( new BoxLayout( editorPane, BoxLayout.X_AXIS ) );
			
			listItem = new JTextField( 20 );
			
			apply = new JButton( v.getString( "ButtonAdd" ) );
			apply.addActionListener( new ActionListener()
			{
				public void actionPerformed( ActionEvent e )
				{
					// Any value other than 1 or 2 does nothing, and the frame stays open.
					switch( windows.getDetails().getEditingList() )
					{
						case 1:
							windows.getDetails().addListItem( listItem.getText() );
							dispose();
						break;
						case 2:
							// The first "=" must be neither the first nor the last character.
							// "a=b" passes, while "=b" and "a=" show the error and keep the frame
							// open.
							if( listItem.getText().indexOf( "=" ) > 0 && listItem.getText().indexOf( "=" ) < listItem.getText().length() - 1 )
							{
								Tag tag = new Tag( FileParser.getParameter( listItem.getText() ), FileParser.getArgument( listItem.getText() ) );
								windows.getDetails().addListItem( tag );
								dispose();
							}
							else
								actions.displayError( v.getString( "ErrorNeedsParameterAndArgument" ) );
						break;
					}
				}
			} );
			
			editorPane.add( listItem );
			editorPane.add( apply );
			
			pack();
			
			// x is half of screenWidth and y is 0.
			setLocation( v.screenWidth/2, 0 );
		}
	}
