/*
 * A menu bar that keeps its menus by name and in insertion order, in the same way ManageableMenu
 * keeps its items. Each ManageableMenu adds itself through addMenu when it is created.
 * Accelerators are assigned through setChildAccelerator, which first checks every menu for the key
 * stroke, so a stroke already in use is moved only when replacing is asked for. A saved
 * accelerator comes from a setting named after the item text and takes precedence over the
 * default.
 */
package Alrovo.SphereManager;

import java.util.Hashtable;
import java.util.Vector;

import javax.swing.JMenuBar;
import javax.swing.KeyStroke;

public class MenuManager extends JMenuBar
{
   Hashtable menus;
   Vector menuNames;
   SettingsManager settings;
   
   public MenuManager( SettingsManager settings )
   {
      menus = new Hashtable();
      menuNames = new Vector();
      this.settings = settings;
   }
   
   public ManageableMenu createNewMenu( String name )
   {
      return new ManageableMenu( settings, this, name );
   }
   
   public void addMenu( String name, ManageableMenu menu )
   {
      menuNames.add( name );
      menus.put( name, menu );
      add( menu );
   }
   
   public ManageableMenu getMenu( String name )
   {
      return (ManageableMenu)menus.get( name );
   }
   
   public ManageableMenu[] getMenus()
   {
      ManageableMenu[] returnArray = new ManageableMenu[ menuNames.size() ];
      for( int i = 0; i < menuNames.size(); i++ )
      {
         returnArray[ i ] = getMenuByIndex( i );
      }
      return returnArray;
   }
   
   public ManageableMenu getMenuByIndex( int index )
   {
      return getMenu( (String)menuNames.get( index ) );
   }
   
   public void removeMenu( String name )
   {
      menuNames.remove( name );
      menus.remove( name );
   }

   public void removeMenuByIndex( int index )
   {
      removeMenu( (String)menuNames.get( index ) );
   }
   
   public void setChildMnemonic( ManageableMenu child, char mnemonic )
   {
      if( child.getText().indexOf( mnemonic ) != -1 )
      {
         for( int i = 0; i < menuNames.size(); i++ )
         {
            if( getMenuByIndex( i ).getMnemonic() == (int)Character.toUpperCase( mnemonic ) )
            {
               getMenuByIndex( i ).setMnemonic( 0 );
            }
         }
         child.setMnemonic( mnemonic );
      }
   }
   
   public boolean containsMenuItemWithAccelerator( KeyStroke keyStroke )
   {
      boolean containsMenuItem = false;
      for( int i = 0; i < menuNames.size() && !containsMenuItem; i++ )
      {
         // Stops as soon as one menu reports the stroke.
         containsMenuItem = getMenuByIndex( i ).containsMenuItemWithAccelerator( keyStroke );
      }
      return containsMenuItem;
   }
   
   /**
    * If another item already uses the stroke and replace is false, the child's accelerator is left
    * unchanged. With replace set, every current holder is cleared first.
    */
   public void setChildAccelerator( ManageableMenuItem child, KeyStroke keyStroke, boolean replace )
   {
      if( containsMenuItemWithAccelerator( keyStroke ) )
      {
         if( replace )
         {
            for( int i = 0; i < menuNames.size(); i++ )
            {
               getMenuByIndex( i ).removeAccelerator( keyStroke );
            }
            child.setAccelerator( keyStroke );
         }
      }
      else
      {
         child.setAccelerator( keyStroke );
      }
   }
   
   /**
    * Passes false in both paths, so a saved or default stroke that is already in use elsewhere is
    * not assigned.
    */
   public void setChildAccelerator( ManageableMenuItem child, KeyStroke defaultKeyStroke )
   {
      KeyStroke keyStroke;
      
      try
      {
         keyStroke = getCustomKeyStroke( child );
         setChildAccelerator( child, keyStroke, false );
      }
      
      catch( NoSuchSettingException e )
      {
         setChildAccelerator( child, defaultKeyStroke, false );
      }
   }
   

   public KeyStroke getCustomKeyStroke( ManageableMenuItem child ) throws NoSuchSettingException
   {
      // For an item "Open", the setting "MenuItemAcceleratorOpen" might hold "79;2", which
      // FileParser splits at ';' into key code 79 and modifiers 2. A missing setting throws
      // NoSuchSettingException to the caller.
      String acceleratorSetting = settings.getSetting( SettingsManager.MENU_ITEM_ACCELERATOR + child.getText() );
      return KeyStroke.getKeyStroke( Integer.parseInt( FileParser.getParameter( acceleratorSetting, ";" ) ),
                                     Integer.parseInt( FileParser.getArgument( acceleratorSetting, ";" ) ) );
   }
   
   
}
