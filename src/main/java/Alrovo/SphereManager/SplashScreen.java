/*
 * Shows a borderless window holding an image loaded as a class resource, centred on the screen
 * with a wait cursor over it, until closeSplash hides and disposes it.
 */
package Alrovo.SphereManager;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Toolkit;

import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JWindow;

public class SplashScreen extends JWindow{
	public SplashScreen(String filename, JFrame f){
		super(f);
		JLabel l = new JLabel(new ImageIcon(Toolkit.getDefaultToolkit().getImage(this.getClass().getResource(filename))));
		l.setCursor(new Cursor(Cursor.WAIT_CURSOR));
		getContentPane().add(l, BorderLayout.CENTER);
		pack();
		Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
		Dimension labelSize = l.getPreferredSize();
		// Centres on the label's preferred size: with a 1920-wide screen and a 600-wide image, x
		// is 960 - 300 = 660.
		setLocation(screenSize.width/2 - (labelSize.width/2),
				screenSize.height/2-(labelSize.height/2));
		setVisible(true);
	}
	public void closeSplash(){
		setVisible(false);
		// Hiding alone would keep the window's native resources, so dispose releases them.
		dispose();
	}

}
