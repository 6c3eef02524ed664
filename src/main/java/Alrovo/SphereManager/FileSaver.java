package Alrovo.SphereManager;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;

/**
 * Writes text to a file, replacing whatever the file held. The counterpart of FileLoader. A file
 * that cannot be written throws UncheckedIOException, so that the failure reaches the caller.
 */
public class FileSaver {

    public void save(String content, String filename){

        try{

            FileOutputStream fos = new FileOutputStream(filename);
            fos.write(content.getBytes());
            fos.close();

        }

        catch(IOException e){throw new UncheckedIOException(e);}

    }

    /**
     * The strings are written one after another as they are; each already ends with its line
     * breaks.
     */
    public void saveArray(String[] content, String filename){

        StringBuffer whole = new StringBuffer();

        for(int i = 0; i < content.length; i++){ whole.append(content[i]); }

        save(whole.toString(), filename);

    }

}
