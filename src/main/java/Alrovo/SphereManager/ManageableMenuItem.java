/*
 * A JMenuItem that registers itself under its name with the ManageableMenu passed in, so that menu
 * can look it up by name or index, and the item can reach the menu through getManageableMenu.
 * toString gives the item text for display in lists.
 */
package Alrovo.SphereManager;

import javax.swing.Icon;
import javax.swing.JMenuItem;

public class ManageableMenuItem extends JMenuItem
{
   boolean editable = true;
   ManageableMenu menu;

   public ManageableMenuItem( ManageableMenu menu, String name )
   {
      super( name );
      this.menu = menu;
      menu.addMenuItem( name, this );
   }
   
   public ManageableMenuItem( ManageableMenu menu, String name, Icon icon )
   {
      super( name, icon );
      this.menu = menu;
      menu.addMenuItem( name, this );
   }

   public ManageableMenu getManageableMenu()
   {
      return menu;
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
}
