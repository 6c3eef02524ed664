package Alrovo.SphereManager;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.Hashtable;

/**
 * Maps language keys to display text read from a properties file.
 */
public class LanguageFile extends Hashtable
{
   //Loads the key=value pairs of the given language file.
   public LanguageFile( String languageDirectory, String language )
   {
      String currentLine;
      BufferedReader reader = null;
      try
      {
         // The path is plain concatenation, so languageDirectory must end with a separator:
         // "lang/" + "English" gives "lang/English.properties".
         File languageFile = new File( languageDirectory + language + ".properties" );
         FileReader fileReader = new FileReader( languageFile );
         reader = new BufferedReader( fileReader );
         while( (currentLine = reader.readLine()) != null )
         {
            // Lines without "=" are skipped.
            if( currentLine.indexOf( "=" ) != -1 && currentLine.indexOf( "=" ) != currentLine.length() )
            {
               put( FileParser.getParameter( currentLine ),
                    FileParser.getArgument( currentLine ) );
            }
         }
      }
      catch( IOException e )
      {
         //A missing or unreadable file leaves the table with what was read so far.
      }
      finally
      {
         // The file is closed whether it was read to its end or not.
         try
         {
            if( reader != null )
               reader.close();
         }
         catch( IOException e )
         {
         }
      }
   }
   
   //Gets the argument of a given parameter.
   public String getString( String parameter )
   {
      // Returns null for a key that is not in the file.
      return (String)get( parameter );
   }
}
