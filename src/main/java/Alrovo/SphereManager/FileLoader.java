package Alrovo.SphereManager;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

/**
 * Returns the whole file as one String, or "FILENOTFOUNDERROR" when the file cannot be opened.
 */
public class FileLoader {

    public String getContent(String filename){

        byte[] b = null;

        try{
    
            FileInputStream fis = new FileInputStream(filename);
            // available() is taken as the file size.
            b = new byte[fis.available()];
            fis.read(b, 0, fis.available());
            fis.close();
            
        }
        
        catch(FileNotFoundException e){

            return "FILENOTFOUNDERROR";
            
        }

        catch(IOException e){e.printStackTrace();}
    
        return new String(b);
    
    }

}
