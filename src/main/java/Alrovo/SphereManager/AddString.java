/*
 * A one-line input frame that appends a string to one of two lists held by sm.details. Clicking OK
 * adds the text to the events list when type is "event" and to the tags list otherwise, then
 * closes the frame. Tags always get a "TAG." prefix, added only if the text does not already start
 * with it. addString sets the target after construction; setup has already run by then.
 */
package Alrovo.SphereManager;

import java.awt.Container;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JTextField;

public class AddString extends CustomIF{
	SphereManager sm;
	DataManager dataManager;
	Main main;
	Container addStringPane;
	JButton addAddedString;
	JTextField addedString;
	/**
	 * Any type other than "event", including the initial empty string, sends the text to the tags
	 * list.
	 */
	String type="", uid="";

	public AddString(String title, boolean resizable, boolean closable, boolean maximizable, boolean iconifiable, Main main, DataManager dataManager, SphereManager sm){
		super(title, resizable, closable, maximizable, iconifiable, sm);
		this.sm = sm;
		this.dataManager = dataManager;
		this.main = main;
		setup();
	}

	public void setup(){
		if (!dataManager.windowNames.contains(dataManager.texts.getString("Add"))){
			setBackground(dataManager.purple);
			main.mainPane.add(this);
			addStringPane = getContentPane();
			addStringPane.setBackground(dataManager.purple);
			addStringPane.setLayout(new BoxLayout(addStringPane, BoxLayout.X_AXIS));
			dataManager.windowNames.add(getName());
			dataManager.internalFrames.put(getName(), this);
			main.generateMenu();
			
			addedString = new JTextField(20);
			addAddedString = new JButton(dataManager.texts.getString("Okay"));
			// type is read at click time, so calling addString any time before the click decides
			// the target.
			addAddedString.addActionListener(new ActionListener(){
				public void actionPerformed(ActionEvent ae){
					if (type.equals("event")){
						sm.details.events.add(addedString.getText());
						// setListData is given the vector again so the JList shows the newly added
						// entry.
						sm.details.eventsList.setListData(sm.details.events);
					}
					else{
						// indexOf returning 0 means the text already starts with "TAG."
						// (case-sensitive). For example, "color" becomes "TAG.color", while
						// "TAG.color" is kept as it is.
						if (addedString.getText().indexOf("TAG.")==0){
							sm.details.tags.add(addedString.getText());
							sm.details.tagsList.setListData(sm.details.tags);
						}
						else{
							sm.details.tags.add("TAG."+addedString.getText());
							sm.details.tagsList.setListData(sm.details.tags);
						}
					}
					// Closes after one entry, so each frame adds exactly one string.
					dispose();
				}
			});
			addStringPane.add(addedString);
			addStringPane.add(addAddedString);
			pack();
			// Places the frame at the top edge, starting at the horizontal middle of the screen.
			setLocation(dataManager.screenWidth/2, 0);
			setVisible(true);
		}
		else{
			try{
			((CustomIF)dataManager.internalFrames.get(dataManager.texts.getString("Add"))).setSelected(true);
			}catch(java.beans.PropertyVetoException pve){}
		}
	}
	
	/**
	 * Stores the target for the OK button; it must be called after the constructor, because the
	 * constructor has already built and shown the frame.
	 */
	public void addString(String uid, String type){
		this.uid = uid;
		this.type = type;
	}
}
