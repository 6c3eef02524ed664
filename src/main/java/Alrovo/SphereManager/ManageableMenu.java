/*
 * A JMenu that also keeps its items in a name-to-item table plus a list of names in insertion
 * order, so items can be found by name or by index. Creating the menu adds it to the given
 * MenuManager, and each ManageableMenuItem adds itself here through addMenuItem. The mnemonic and
 * accelerator helpers walk the name list, and MenuManager calls the accelerator helpers on each of
 * its menus to find or clear a key stroke across the whole menu bar.
 */
package Alrovo.SphereManager;

import java.util.Hashtable;
import java.util.Vector;

import javax.swing.Icon;
import javax.swing.JMenu;
import javax.swing.KeyStroke;

public class ManageableMenu extends JMenu
{
   boolean editable = true;
   SettingsManager settings;
   Vector menuItemNames;
   Hashtable menuItems;
   MenuManager menuBar;

   public ManageableMenu( SettingsManager settings, MenuManager menuBar, String name )
   {
      super( name );
      menuItems = new Hashtable();
      menuItemNames = new Vector();
      this.settings = settings;
      this.menuBar = menuBar;
      menuBar.addMenu( name, this );
   }
   
   public ManageableMenuItem createNewMenuItem( String name )
   {
      return new ManageableMenuItem( this, name );
   }
   
   public ManageableMenuItem createNewMenuItem( String name, Icon icon )
   {
      return new ManageableMenuItem( this, name, icon );      
   }
   
   /**
    * A name added twice appears twice in the list but maps only to the newest item, so
    * getMenuItems would return that item twice.
    */
   public void addMenuItem( String name, ManageableMenuItem menuItem )
   {
      menuItemNames.add( name );
      menuItems.put( name, menuItem );
      add( menuItem );
   }
   
   public ManageableMenuItem getMenuItem( String name )
   {
      return (ManageableMenuItem)menuItems.get( name );
   }
   
   /**
    * Built from the name list, so the array is in the order the items were added.
    */
   public ManageableMenuItem[] getMenuItems()
   {
      ManageableMenuItem[] returnArray = new ManageableMenuItem[ menuItemNames.size() ];
      for( int i = 0; i < menuItemNames.size(); i++ )
      {
         returnArray[ i ] = getMenuItemByIndex( i );
      }
      return returnArray;
   }
   
   public ManageableMenuItem getMenuItemByIndex( int index )
   {
      return getMenuItem( (String)menuItemNames.get( index ) );
   }
   
   /**
    * Removes the first matching name from the list and the name's table entry.
    */
   public void removeMenuItem( String name )
   {
      menuItemNames.remove( name );
      menuItems.remove( name );
   }

   public void removeMenuItemByIndex( int index )
   {
      removeMenuItem( (String)menuItemNames.get( index ) );
   }
   
   public MenuManager getMenuManager()
   {
      return menuBar;
   }
   
   /**
    * The mnemonic is only applied if the character occurs in the item text (case-sensitive). Any
    * sibling with the same mnemonic is cleared first so each key selects one item; a letter is
    * stored as its upper-case key code, so it is compared in upper case.
    */
   public void setChildMnemonic( ManageableMenuItem child, char mnemonic )
   {
      if( child.getText().indexOf( mnemonic ) != -1 )
      {
         for( int i = 0; i < menuItemNames.size(); i++ )
         {
            if( getMenuItemByIndex( i ).getMnemonic() == (int)Character.toUpperCase( mnemonic ) )
            {
               getMenuItemByIndex( i ).setMnemonic( 0 );
            }
         }
         child.setMnemonic( mnemonic );
      }
   }
   
   /**
    * Compares with ==, so only the same KeyStroke instance counts as a match. The loop stops at
    * the first match.
    */
   public boolean containsMenuItemWithAccelerator( KeyStroke keyStroke )
   {
      boolean containsMenuItem = false;
      for( int i = 0; i < menuItemNames.size() && !containsMenuItem; i++ )
      {
         if( getMenuItemByIndex( i ).getAccelerator() == keyStroke )
         {
            containsMenuItem = true;
         }
      }
      return containsMenuItem;
   }
   
   public void removeAccelerator( KeyStroke keyStroke )
   {
      for( int i = 0; i < menuItemNames.size(); i++ )
      {
         if( getMenuItemByIndex( i ).getAccelerator() == keyStroke )
         {
            // A cleared item gets the key stroke for key code 0 with no modifiers instead of null.
            getMenuItemByIndex( i ).setAccelerator( KeyStroke.getKeyStroke( 0, 0, false ) );
         }
      }
   }
   
   public void setEditable( boolean value )
   {
      editable = value;
   }

   public boolean isEditable()
   {
      return editable;
   }
   
   public String toString()
   {
      return getText();
   }
   
   /**
    * Clears the name list and the table along with the Swing children, so lookups stay in step
    * with what is shown.
    */
   public void removeAll()
   {
      menuItemNames.clear();
      menuItems.clear();
      super.removeAll();
   }
}
