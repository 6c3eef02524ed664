/*
 * Central controller of the Swing client. Its constructor builds the data, window and task
 * managers, opens the four standard windows and may then auto-load; its other methods forward menu
 * and window requests to those managers. Loading and saving a Sphere.ini work by storing the
 * chosen path under the "Sphere.ini" setting and queueing numbered tasks on the TaskManager.
 * openFileChooser recreates the file chooser each time and keeps it in the fileChooser field,
 * which the open, save and find methods read right after calling it.
 */
package Alrovo.SphereManager;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.MissingResourceException;

import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.filechooser.FileFilter;

	public class ActionManager
	{
		DataManager data;
		JFileChooser fileChooser;
		SettingsManager settings;
		SphereManager sm;
		TaskManager tasks;
		WindowManager windows;
		
		public ActionManager( SphereManager sm, SettingsManager settings )
		{
			this.sm = sm;
			this.settings = settings;
			
			try
			{
				// Order matters here: windows receives data, and tasks receives both data and
				// windows, so each manager is built after the ones it is given.
				data = new DataManager( this, settings );
				windows = new WindowManager( this, settings, data );
				tasks = new TaskManager( this, settings, data, windows );
				windows.openAccountList();
				windows.openAccountProperties();
				windows.openCharacters();
				windows.openDetails();
				windows.setVisible();
			}
			catch( MissingResourceException e )
			{
				// A MissingResourceException from any of these steps leads to performExitProcedure
				// with code 2.
				performExitProcedure( 2 );
			}
			
			// Runs last, once the windows exist, because loadASphere refreshes the account list
			// through them.
			handleSettingsAfterLoad();
		}
		
		public void addTask( short type )
		{
			tasks.addTask( type );
		}
		
		public void setStatus( String newStatus )
		{
			windows.setStatus( newStatus );
		}
		
		public void displayError( String error )
		{
			windows.displayError( error );
		}
		
		public void updateAccountList( boolean sort )
		{
			windows.getAccountList().updateAccountList( sort );
		}
		
		public void showAccount( String name )
		{
			windows.getAccountProperties().showValues( name );
		}
		
		public void refreshSelection()
		{
			windows.accountListSelectionChange();
		}
		
		public void showChar ( String uid )
		{
			// The details window is found by its localized title, so it is reopened only when no
			// open window has that title.
			if( !windows.containsWindowByName( data.getString( "DetailsWindowTitle" ) ) )
				windows.openDetails();
			windows.getDetails().showChar( uid );
		}
		
		public void removeSelectedAccount()
		{
			data.removeSelectedAccount();
		}
		
		public void setSelectedAccountIndex( int index )
		{
			windows.getAccountList().setSelectedAccountIndex( index );
		}
		
		public int getSelectedAccountIndex()
		{
			return windows.getAccountList().getSelectedAccountIndex();
		}
		
		public void setSelectedAccountName( String name, boolean compulsive ) throws Exception
		{
			try
			{
				windows.getAccountList().setSelectedAccountName( name, compulsive );
			}
			catch( Exception e )
			{
				// Any exception is passed on unchanged to the caller.
				throw e;
			}
		}
		
		public String getSelectedAccountName()
		{
			return windows.getAccountList().getSelectedAccountName();
		}
		
		public void loadASphere()
		{
			// Old accounts and characters are cleared and the list is redrawn unsorted before the
			// tasks are queued, so the list is empty while loading starts.
			data.clearAccountData();
			data.clearCharData();
			updateAccountList( false );
			// Four tasks are queued in the fixed order 0, 1, 3, 2.
			addTask( (short)0 );
			addTask( (short)1 );
			addTask( (short)3 );
			addTask( (short)2 );
		}
		
		public void openASphere()
		{
			openFileChooser();
			if( fileChooser.showOpenDialog( windows.getMain().getWindow() ) == fileChooser.APPROVE_OPTION )
			{
				// The path is saved before loadASphere, so the setting already holds the new file
				// when the tasks are queued.
				settings.setSetting( "Sphere.ini", fileChooser.getSelectedFile().toString() );
				loadASphere();
			}
		}
		
		public void saveASphere()
		{
			addTask( (short)4 );
			addTask( (short)5 );
		}
		
		public void saveASphere( File sphereIni )
		{
			settings.setSetting( "Sphere.ini", sphereIni.toString() );
			// Task 0 is queued ahead of tasks 4 and 5 from saveASphere().
			addTask( (short)0 );
			saveASphere();
		}
		
		public void saveASphereAs()
		{
			openFileChooser();
			if( fileChooser.showSaveDialog( windows.getMain().getWindow() ) == fileChooser.APPROVE_OPTION )
				saveASphere( fileChooser.getSelectedFile() );
		}
		
		/**
		 * Each call gets a fresh chooser from openFileChooser, so this listener is the only one
		 * attached. The button shows the path only if a file was picked and approved.
		 */
		public void findSphereIni( final JButton button )
		{
			openFileChooser();
			fileChooser.addActionListener( new ActionListener()
			{
				public void actionPerformed( ActionEvent e )
				{
					if( e.getActionCommand().equals( JFileChooser.APPROVE_SELECTION ) && fileChooser.getSelectedFile() != null )
						button.setText( fileChooser.getSelectedFile().toString() );
				}
			} );
			fileChooser.showOpenDialog( windows.getMain().getWindow() );
		}
		
		public void openFileChooser()
		{
			try
			{
				// The chooser starts at the stored Sphere.ini path, and JFileChooser opens a file
				// path in its parent folder. Without the setting, it uses the default folder.
				fileChooser = new JFileChooser( settings.getSetting( "Sphere.ini" ) );
			}
			catch(NoSuchSettingException e){fileChooser = new JFileChooser();}
			fileChooser.setFileFilter( new IniFileFilter( this ) );
			// Only the .ini filter is offered, and only one file can be chosen.
			fileChooser.setAcceptAllFileFilterUsed( false );
			fileChooser.setMultiSelectionEnabled( false );
			fileChooser.setFileSelectionMode( JFileChooser.FILES_ONLY );
		}
		
		public void resetWindowProperties()
		{
			settings.resetWindowProperties();
			windows.resetWindowProperties();
		}
		
		public void closeWindows()
		{
			windows.closeWindows();
		}
		
		public void performExitProcedure( int exitCode )
		{
			sm.performExitProcedure( exitCode );
		}
		
		public void handleSettingsAfterLoad()
		{
			try
			{
				// Auto-load happens only for the exact value "y". "Y", any other value, or a
				// missing setting leaves the data unloaded.
				if( settings.getSetting( "AutoLoadSphereIni" ).equals("y") )
					loadASphere();
			}
			catch( NoSuchSettingException e )
			{
			}
		}
		
		/**
		 * The first line of the response, or the whole response when it has one line, is read as
		 * the version and compared with data.version. The rest is shown to the user as-is.
		 */
		public void lookForUpdates()
		{
			InputStream inputStream = null;
			try
			{
				inputStream  = (new URL( "http://203.0.113.7:81/SphereManagerCurrentVersion.html" )).openStream();
				// available() is not reliable on network streams, so the response is read to its end.
				ByteArrayOutputStream buffer = new ByteArrayOutputStream();
				byte[] fileData = new byte[ 1024 ];
				int count;
				while( ( count = inputStream.read( fileData ) ) != -1 )
					buffer.write( fileData, 0, count );
				String newVersionData = new String( buffer.toByteArray() );
				// For a response of "A", a newline, then "notes", newVersion is "A" and the rest
				// is the newline plus "notes", so the dialog shows the notes on their own line.
				// The bytes are decoded with the platform default charset.
				int lineEnd = newVersionData.indexOf( data.newline );
				if( lineEnd == -1 )
					lineEnd = newVersionData.length();
				String newVersion = newVersionData.substring( 0, lineEnd );
				newVersionData = newVersionData.substring( lineEnd, newVersionData.length() );
				
				// Any text that does not exactly equal data.version, including an older number, is
				// reported as a new version.
				if( newVersion.equals( data.version ) )
					JOptionPane.showMessageDialog( windows.getMain().getWindow(), "There is no new version of Sphere Manager available as of now." + data.newline + newVersionData );
				else
					JOptionPane.showMessageDialog( windows.getMain().getWindow(), "Sphere Manager v" + newVersion + " is now available to download!" + data.newline + newVersionData );
			}
			catch( MalformedURLException e )
			{
				windows.displayError( data.getString( "ErrorLookingForUpdates" ) );
				e.printStackTrace();
			}
			catch( IOException e )
			{
				windows.displayError( data.getString( "ErrorLookingForUpdates" ) );
				e.printStackTrace();
			}
			finally
			{
				// The stream is closed whether the check succeeded or failed.
				try
				{
					if( inputStream != null )
						inputStream.close();
				}
				catch( IOException e )
				{
				}
			}
		}
		
		public void filterAccounts()
		{
			windows.getAccountFilter().list1();
		}
		
		public DataManager getDataManager()
		{
			return data;
		}
		
		public WindowManager getWindowManager()
		{
			return windows;
		}
		
		static class IniFileFilter extends FileFilter
		{
			private final ActionManager owner;
			
			IniFileFilter( ActionManager owner )
			{
				this.owner = owner;
			}
			
			public boolean accept( File f )
			{
				// Directories are accepted so the user can browse into them. The suffix test is
				// case-sensitive, so a name ending in ".INI" is hidden.
				return ( f.isDirectory() || f.getName().endsWith( ".ini" ) );
			}
			
			public String getDescription()
			{
				// The description is read from the owner's DataManager on every call.
				return owner.data.getString( "IniFilesOnly" );
			}
		}
	}
