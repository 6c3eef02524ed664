package Alrovo.SphereManager;

import java.awt.Container;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyVetoException;

import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JTextField;

//
//	Allows the user to search for an account to display.
//
public class Search extends CustomIF {
	SphereManager sm;
	DataManager data;
	Main main;

	Container searchPane;
	JTextField searchString;
	JButton searchButton;

	public Search(String title, boolean resizable, boolean closable, boolean maximizable, boolean iconifiable, Main main, DataManager data, SphereManager sm){
		super(title, resizable, closable, maximizable, iconifiable, sm);
		this.sm = sm;
		this.data = data;
		this.main = main;
		this.setup();
	}
	public void setup(){
		// Only one search window at a time, keyed by the localized "Find" title; otherwise the
		// existing one is brought forward.
		if(!this.data.windowNames.contains(this.data.texts.getString("Find"))){
			this.setBackground(this.data.purple);
			this.main.mainPane.add(this);

			searchPane = this.getContentPane(); // gets the content pane
			searchPane.setBackground(this.data.purple);
			searchPane.setLayout(new BoxLayout(searchPane, BoxLayout.X_AXIS)); // lays out the components horizontally
			// The key stored here must be the same string checked above, or duplicates would open.
			this.data.windowNames.add(this.data.texts.getString("Find")); // adds to the list of windows
			this.data.internalFrames.put(this.data.texts.getString("Find"), this); // adds it to internal frames list
			this.main.generateMenu(); // regenerates the menu
			// Starts with the previous search text, which selectAll below lets the user overwrite
			// by typing.
			searchString = new JTextField(this.data.lastSearch, 15); // The string to be searched
			searchButton = new JButton(this.data.texts.getString("Search")); // Search button
			searchString.setToolTipText(this.data.texts.getString("Tooltip8"));
			
			searchString.addActionListener(new ActionListener(){ // actions to be taken with a press on enter
				public void actionPerformed(ActionEvent e){
					// Enter in the field runs the same path as the button.
					searchButton.doClick(); // same as pressing the search button
				}
			});
			searchButton.addActionListener(new ActionListener(){ // actions to be taken when the search button is pressed
				public void actionPerformed(ActionEvent e){
					// Lowercased before lookup, so it selects only an entry equal to the
					// lowercased text; true scrolls it into view.
					Search.this.sm.accountList.accountList.setSelectedValue(searchString.getText().toLowerCase(), true); // selects the account in the list
					// Kept in the case typed, not lowercased.
					Search.this.data.lastSearch = searchString.getText(); // assigns the last search to a variable
					dispose(); // disposes of the search window
				}
			});
			searchPane.add(searchString); // add the textfield
			searchPane.add(searchButton); // add the button

			searchString.selectAll(); // select the contents of the textfield

			this.pack(); // pack the search window
			// Left edge at the horizontal centre, top edge at the top of the screen.
			this.setLocation(this.data.screenWidth/2, 0);
			this.setVisible(true); // make the search frame visible
		}else{ // if the search window already exists, select it instead of generating a new one.
			try {
				((CustomIF) this.data.internalFrames.get(this.data.texts.getString("Find"))).setSelected(true);
			} catch (PropertyVetoException e) {
				e.printStackTrace();
			}
		}
	}
}
