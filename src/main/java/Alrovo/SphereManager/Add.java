/*
 * Checks for a newer release when constructed. It reads the whole body at a fixed URL, compares it
 * with dataManager.version, and reports the result in a dialog. A network or URL failure shows the
 * same error3 message either way.
 */
package Alrovo.SphereManager;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;

import javax.swing.JFrame;
import javax.swing.JOptionPane;

/**
 * All the work happens in the constructor, which blocks until the download finishes or fails.
 */
public class Add {
	public Add(JFrame owner, DataManager dataManager){
		InputStream stream = null;
		String currentVersion;
		try{
			URL currentVersionURL = new URL("http://updates.example/SphereManagerCurrentVersion.html");
			stream = currentVersionURL.openStream();
			// Collects the body in chunks of up to 1024 bytes, since the total length is not known
			// ahead.
			ByteArrayOutputStream buffer = new ByteArrayOutputStream();
			byte[] bArray = new byte[1024];
			int count;
			// available() is not reliable on network streams, so read until the end
			while ((count = stream.read(bArray)) != -1){
				buffer.write(bArray, 0, count);
			}
			stream.close();
			// Decoded with the platform default charset; the whole body, including any whitespace,
			// is compared by exact equality.
			currentVersion = new String(buffer.toByteArray());
			// On a mismatch the fetched version appears between msg8 and msg9; on a match it
			// follows msg6.
			if (!currentVersion.equals(dataManager.version)){
				JOptionPane.showMessageDialog(owner, dataManager.texts.getString("msg8")+" "+currentVersion+" "+dataManager.texts.getString("msg9"));
			}
			else{
				JOptionPane.showMessageDialog(owner, dataManager.texts.getString("msg6")+" "+currentVersion);
			}		
		}catch(MalformedURLException mue){
			JOptionPane.showMessageDialog(owner, dataManager.texts.getString("error3"));
		}catch(IOException ioe){
			JOptionPane.showMessageDialog(owner, dataManager.texts.getString("error3"));
		}finally{
			// Closes the stream when the read failed; after a good read it is closed already.
			try{
				if (stream != null) stream.close();
			}catch(IOException ioe){}
		}
	}
}
