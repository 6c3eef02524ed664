/*
 * Internal frame that lets the user change the selected entry of the list the details window is
 * editing. It fills a text field from that entry and, when Edit is pressed, writes the new value
 * back at the recorded index. List 1 holds plain strings; list 2 holds Tags, which are rebuilt
 * from "name=value" text.
 */
package Alrovo.SphereManager;

import java.awt.Container;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JTextField;

	public class EditListItem extends InternalFrame
	{
		Container editorPane;
		int editingIndex;
		int editingList;
		JButton apply;
		JTextField listItem;
		
		public EditListItem( SettingsManager settings, ActionManager actions, WindowManager windows, DataManager data, String title, boolean resizable, boolean iconifiable, boolean maximizable, boolean closable )
		{
			super( settings, actions, windows, data, title, resizable, iconifiable, maximizable, closable );
		}
		
		public void setup()
		{
			editorPane = getContentPane();
			editorPane.setBackground( v.bgColor );
			editorPane.setLayout( new BoxLayout( editorPane, BoxLayout.X_AXIS ) );
			
			// The index and its list are captured when the frame opens. The edit therefore targets
			// that entry even if the selection or the list changes before Apply is pressed.
			editingIndex = windows.getDetails().getSelectedListItemIndex();
			editingList = windows.getDetails().getEditingList();
			listItem = new JTextField( 20 );
			switch( editingList )
			{
				case 1:
					// The selected item is cast to String for list 1 and to Tag for list 2; any
					// other list leaves the field empty.
					listItem.setText( (String)windows.getDetails().getSelectedListItem() );
				break;
				case 2:
					listItem.setText( ( (Tag)windows.getDetails().getSelectedListItem() ).toString() );
				break;
			}
			// The text is selected so that typing replaces it outright.
			listItem.selectAll();
			
			apply = new JButton( v.getString( "ButtonEdit" ) );
			apply.addActionListener( new ActionListener()
			{
				public void actionPerformed( ActionEvent e )
				{
					// The list is the one captured when the frame opened.
					switch( editingList )
					{
						case 1:
							windows.getDetails().editListItem( listItem.getText(), editingIndex );
							dispose();
						break;
						case 2:
							// The same rule applies as when adding: the first "=" may be neither
							// the first nor the last character. Text such as "a=" is refused, and
							// the frame stays open for correction.
							if( listItem.getText().indexOf( "=" ) > 0 && listItem.getText().indexOf( "=" ) < listItem.getText().length() - 1 )
							{
								Tag tag = new Tag( FileParser.getParameter( listItem.getText() ), FileParser.getArgument( listItem.getText() ) );
								windows.getDetails().editListItem( tag, editingIndex );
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
			
			setLocation( v.screenWidth/2, 0 );
		}
	}
