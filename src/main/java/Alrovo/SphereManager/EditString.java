/*
 * Small internal frame that lets the user rewrite one entry of the details window's event list or
 * tag list. The constructor calls setup, which builds a text field and a button and registers the
 * frame in dataManager under its name. editString then loads the entry to change. The button's
 * listener writes the new text back in place, refreshes the matching JList and disposes the frame.
 * The type and old fields are the shared state, and editString must set them before the button is
 * pressed.
 */
package Alrovo.SphereManager;

import java.awt.Container;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyVetoException;

import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JTextField;

public class EditString extends CustomIF{

    SphereManager sphereManager;
    DataManager dataManager;
    Main main;

    FileParser fileParser = new FileParser();

    String type = "";
    String old = "";

    Container editStringPane;
    JTextField editedString;
    JButton editEditedString;

    public EditString(String title, boolean resizable, boolean closable, boolean maximizable, boolean iconifiable, Main main, DataManager dataManager, SphereManager sphereManager) {

        super(title, resizable, closable, maximizable, iconifiable, sphereManager);

        this.sphereManager = sphereManager;
        this.dataManager = dataManager;
        this.main = main;

        setup();

    }

    public void setup(){
        // Only one such window is built: if the localized "Edit" title is already registered, the
        // else branch just brings that frame to the front.
        if(!dataManager.windowNames.contains((dataManager.texts.getString("Edit")))){

            this.setBackground(dataManager.purple);
            main.mainPane.add(this);

            editStringPane = this.getContentPane();
            editStringPane.setBackground(dataManager.purple);
            editStringPane.setLayout(new BoxLayout(editStringPane, BoxLayout.X_AXIS));

            dataManager.windowNames.add(this.getName());
            dataManager.internalFrames.put(this.getName(), this);
            main.generateMenu();

            editedString = new JTextField(20);
            editEditedString = new JButton(dataManager.texts.getString("Edit"));
            editEditedString.addActionListener(new ActionListener(){
               public void actionPerformed(ActionEvent e){

                   // Any type other than "event" is treated as a tag. indexOf finds the first
                   // entry equal to old, so with duplicate entries only that one is replaced, and
                   // it keeps its position.
                   if(type.equals("event")){
                       sphereManager.details.events.setElementAt(editedString.getText(), sphereManager.details.events.indexOf(old));
                       sphereManager.details.eventsList.setListData(sphereManager.details.events);
                   }
                   else{
                       // Tags are stored with a "TAG." prefix: typing "color" stores "TAG.color",
                       // while typing "TAG.color" keeps it as is.
                       if(
                            (editedString.getText().indexOf("TAG.") == 0)
                           ){
                           sphereManager.details.tags.setElementAt(editedString.getText(), sphereManager.details.tags.indexOf(old));
                       }
                       else{
                           sphereManager.details.tags.setElementAt("TAG." + editedString.getText(), sphereManager.details.tags.indexOf(old));
                       }

                       // The vector is passed to setListData again so the JList shows the changed
                       // element.
                       sphereManager.details.tagsList.setListData(sphereManager.details.tags);
                   }

                   dispose();

               }
            });

            editStringPane.add(editedString);
            editStringPane.add(editEditedString);

            pack();
            // Puts the frame's left edge at the middle of the screen width, on the top edge.
            setLocation(dataManager.screenWidth/2, 0);
            setVisible(true);                      

        }

        else{
            // This branch builds no text field, so editString may only be called on a frame that
            // took the first branch.
            try{
                ((CustomIF)dataManager.internalFrames.get(dataManager.texts.getString("Edit"))).setSelected(true);
            }
            catch(PropertyVetoException pve){}
        }

    }

    /**
     * Must be called after setup. The value old is shown for editing and is also used later to
     * find the entry to overwrite.
     */
    public void editString(String type, String old){
        this.type = type;
        this.old = old;

        editedString.setText(old);
        editedString.requestFocus();
        // Selecting all lets typing replace the old text at once.
        editedString.selectAll();
    }

}
