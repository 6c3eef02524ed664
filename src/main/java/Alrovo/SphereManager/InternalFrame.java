/*
 * Base class for the application's internal frames, which remember their position and size between
 * sessions. The constructor stores the shared managers and calls the setup hook for subclass
 * content. It then applies the geometry saved under keys made of a setting prefix plus the window
 * title, or falls back to packing and the default location. Finally it registers the frame with
 * the WindowManager and shows it. On close, the listener unregisters the frame and writes its
 * current geometry back into the settings.
 */
package Alrovo.SphereManager;

import java.awt.Container;

import javax.swing.JInternalFrame;
import javax.swing.event.InternalFrameAdapter;
import javax.swing.event.InternalFrameEvent;

public class InternalFrame extends JInternalFrame
{
   ActionManager actions;
   Container mainPane;
   DataManager dataManager;
   SettingsManager settings;
   String title;
   WindowManager windows;
   int defaultHeight;
   int defaultWidth;
   int defaultXPosition = 0;
   int defaultYPosition = 0;
   
   public InternalFrame( SettingsManager settings, ActionManager actions, WindowManager manager, DataManager dataManager, String title, boolean resizable, boolean closable, boolean maximizable, boolean iconifiable )
   {
      super( title, resizable, closable, maximizable, iconifiable );
      this.settings = settings;
      this.actions = actions;
      this.windows = manager;
      this.dataManager = dataManager;
      this.title = title;
      addInternalFrameListener( new IL( this ) );
      setBackground( dataManager.bgColor );
      mainPane = getContentPane();
      mainPane.setBackground( dataManager.bgColor );
      // Subclass setup runs here, before the subclass's own field initializers and constructor
      // body, so it may only rely on the fields assigned above.
      setup();
      try
      {
         setCustomProperties();
      }
      catch( NoSuchSettingException e )
      {
         setDefaultProperties();
      }
      manager.addWindow( this );
      setVisible( true );
   }
   
   //Subclasses build their content here.
   public void setup()
   {

   }

   //Used when no saved position and size exist for this window.
   public void setDefaultProperties()
   {
      pack();
      setDefaultLocation();
   }
   
   //This method can be overriden when a more complex behavior is needed
   public void setCustomProperties() throws NoSuchSettingException
   {
      try
      {
         // Uses super.setLocation so that restoring saved geometry does not overwrite the default
         // position. A missing key ends this method with the exception, and the constructor then
         // packs and moves to the default position instead.
         super.setLocation( Integer.parseInt( settings.getSetting( SettingsManager.XPOSITION + getTitle() ) ),
                            Integer.parseInt( settings.getSetting( SettingsManager.YPOSITION + getTitle() ) ) );
         super.setSize( Integer.parseInt( settings.getSetting( SettingsManager.WIDTH + getTitle() ) ),
                        Integer.parseInt( settings.getSetting( SettingsManager.HEIGHT + getTitle() ) ) );
      }
      catch( NoSuchSettingException e )
      {
         throw e;
      }
   }

   //This method can be overriden when a more complex behavior is needed
   public void saveWindowCustomization()
   {
      // With the title "Find Account" the keys become "XPositionFind Account", "YPositionFind
      // Account" and so on.
      settings.setSetting( SettingsManager.XPOSITION + getTitle(), String.valueOf( getX() ) );
      settings.setSetting( SettingsManager.YPOSITION + getTitle(), String.valueOf( getY() ) );
      settings.setSetting( SettingsManager.WIDTH + getTitle(), String.valueOf( getWidth() ) );
      settings.setSetting( SettingsManager.HEIGHT + getTitle(), String.valueOf( getHeight() ) );
   }

   public void setDefaultLocation()
   {
      super.setLocation( defaultXPosition, defaultYPosition );
   }
   
   /**
    * Every outside call to setLocation also becomes the default position, which
    * setDefaultProperties returns to when no saved geometry exists.
    */
   public void setLocation( int x, int y )
   {
      defaultXPosition = x;
      defaultYPosition = y;
      setDefaultLocation();
   }
   
   public void pack()
   {
      // Records the packed size as the frame's default size.
      super.pack();
      defaultHeight = getHeight();
      defaultWidth = getWidth();
   }

   public String toString()
   {
      return getTitle();
   }

   static class IL extends InternalFrameAdapter
   {
      private final InternalFrame frame;

      IL( InternalFrame frame )
      {
         this.frame = frame;
      }

      public void internalFrameClosed( InternalFrameEvent e )
      {
         // Removes the frame by the title given at construction and then saves under getTitle(),
         // so the two match only while the title is unchanged.
         frame.windows.removeWindowByName( frame.title );
         frame.saveWindowCustomization();
      }
   }

}
