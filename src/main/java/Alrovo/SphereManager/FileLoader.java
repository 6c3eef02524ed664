package Alrovo.SphereManager;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

/**
 * Returns the whole file as one String, or "FILENOTFOUNDERROR" when the file cannot be opened or
 * read.
 */
public class FileLoader {

    public String getContent(String filename){

        byte[] b = null;
        FileInputStream fis = null;

        try{
    
            fis = new FileInputStream(filename);
            // available() is taken as the file size.
            b = new byte[fis.available()];
            fis.read(b, 0, fis.available());
            
        }
        
        catch(FileNotFoundException e){

            return "FILENOTFOUNDERROR";
            
        }

        // A read error is reported like a missing file, so no half-read content is used.
        catch(IOException e){e.printStackTrace(); return "FILENOTFOUNDERROR";}

        // The file is closed whether it was read or not.
        finally{

            try{ if(fis != null) fis.close(); }
            catch(IOException e){}

        }
    
        return new String(b);
    
    }

}
