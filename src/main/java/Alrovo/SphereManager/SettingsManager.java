/*
 * Holds the program's settings in memory as string keys and values, loaded from SphereManager.ini
 * in the working directory when constructed and written back by saveSettings. Reads go through
 * getSetting, which turns a missing key into a NoSuchSettingException so that callers can fall
 * back to defaults. Window geometry and menu accelerators are stored under one of the prefix
 * constants followed by a window title or item text. Boolean flags are stored as "y" and "n".
 */
package Alrovo.SphereManager;

import java.awt.Color;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Hashtable;

public class SettingsManager extends Hashtable
{
   static final String AUTO_LOAD_SPHERE_INI = "AutoLoadSphereIni";
   static final String EXIT_NEEDS_CONFIRMATION = "ExitNeedsConfirmation";
   static final String HEIGHT = "Height";
   static final String LANGUAGE = "Language";
   static final String LANGUAGES = "Languages";
   static final String LOAD_SPHERE_INI_AUTOMATICALLY = "LoadSphereIniAutomatically";
   static final String MENU_ITEM_ACCELERATOR = "MenuItemAccelerator";
   static final String SPHERE_INI = "Sphere.ini";
   static final String WIDTH = "Width";
   static final String XPOSITION = "XPosition";
   static final String YPOSITION = "YPosition";
   static final String BGCOLOR = "BGColor";
   
   static final String TRUE = "y";
   static final String FALSE = "n";
   
   //Constructor for the settings manager.
   public SettingsManager()
   {
      parseIniFile();
   }
   
   /**
    * A key with no entry throws instead of returning null.
    */
   public String getSetting( String setting ) throws NoSuchSettingException
   {
      if( (String)get( setting ) == null )
      {
         throw new NoSuchSettingException();
      }
      return (String)get( setting );
   }
   
   public void setSetting( String setting, String value )
   {
      put( setting, value );
   }
   
   public void removeSetting( String setting )
   {
      if( containsKey( setting ) )
      {
         remove( setting );
      }
   }
   
   /**
    * Expects "red;green;blue"; for example, "200;220;255" gives Color(200, 220, 255).
    */
   public Color getBGColor() throws NoSuchSettingException
   {
      String[] colors = FileParser.splitStrings( getSetting( BGCOLOR ), ";" );
      return new Color( Integer.parseInt( colors[ 0 ] ),
                        Integer.parseInt( colors[ 1 ] ),
                        Integer.parseInt( colors[ 2 ] ) );
   }
   
   public void resetWindowProperties()
   {
      // Copies the keys into an array first, so that entries can be removed during the loop.
      String[] allKeys = (String[])keySet().toArray( new String[ 0 ] );
      for( int i = 0; i < allKeys.length; i++ )
      {
         // Removes every key that starts with one of the four geometry prefixes, such as
         // "WidthFind Account", so an InternalFrame created afterwards falls back to its default
         // size and position.
         if( allKeys[ i ].indexOf( XPOSITION ) == 0 ||
             allKeys[ i ].indexOf( YPOSITION ) == 0 ||
             allKeys[ i ].indexOf( WIDTH ) == 0 ||
             allKeys[ i ].indexOf( HEIGHT ) == 0 )
         {
            this.remove( allKeys[ i ] );
         }
      }
   }
   
   public void parseIniFile()
   {  
      File iniFile;
      FileReader fr;
      BufferedReader br = null;
      try
      {
         iniFile = new File( "SphereManager.ini" );
         fr = new FileReader( iniFile );
         br = new BufferedReader( fr );
      }
      catch( FileNotFoundException e )
      {
         // A missing file is created empty and then opened, so a first run starts with no
         // settings.
         try
         {
            iniFile = new File( "SphereManager.ini" );
            iniFile.createNewFile();
            fr = new FileReader( iniFile );
            br = new BufferedReader( fr );
         }
         catch( IOException except )
         {
            except.printStackTrace();
         }
      }
      catch( IOException e )
      {
         
      }
      // A file that can be neither read nor created leaves the table empty.
      if( br == null )
      {
         return;
      }
      String line;
   
      try
      {
         while( ( line = br.readLine() ) != null )
         {
            // Each line is split by FileParser into a key and a value. A later line with the same
            // key replaces the earlier one.
            setSetting( FileParser.getParameter( line ), FileParser.getArgument( line ) );
         }
      }
      catch( IOException e )
      {
      
      }
      
      try
      {
         br.close();
      }
      catch( IOException e )
      {
         
      }
   }
   
   public void saveSettings()
   {
      FileWriter fw = null;
      File iniFile = new File( "SphereManager.ini" );
      try
      {
         // Does nothing if the file already exists. The FileWriter below then replaces its
         // contents.
         iniFile.createNewFile();
      }
      catch( IOException e )
      {
         e.printStackTrace();
      }
      try
      {
         fw = new FileWriter( iniFile );
      }
      catch( IOException e )
      {
         e.printStackTrace();
      }
      // A file that cannot be opened for writing is left as it was.
      if( fw == null )
      {
         return;
      }
      StringBuffer bufferParse = new StringBuffer( "" );
      String[] allKeys = (String[])keySet().toArray( new String[ 0 ] );
      // Pairs the i-th key with the i-th value, so both views must list the table's entries in the
      // same order.
      String[] allValues = (String[])values().toArray( new String[ 0 ] );
      for( int i = 0; i < allKeys.length; i++ )
      {
         // Writes each entry as key=value on its own line, the same form parseIniFile reads back.
         bufferParse.append( allKeys[ i ] + "=" + allValues[ i ] + DataManager.snewline );
      }
      String iniAsString = bufferParse.toString();
      try
      {
         fw.write( iniAsString, 0, iniAsString.length() );
      }
      catch( IOException e )
      {
         e.printStackTrace();
      }
      try
      {
         fw.close();
      }
      catch( IOException e )
      {
         
      }
   }

}
