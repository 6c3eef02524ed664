package Alrovo.SphereManager;

import javax.swing.JInternalFrame;
import javax.swing.event.InternalFrameEvent;
import javax.swing.event.InternalFrameListener;

/**
 * CustomIF
 * 
 * Internal frame that keeps itself inside the main window and unregisters
 * itself when closed.
 */
public class CustomIF extends JInternalFrame {
	/**
	 * This is the key the window is registered under. It starts as the title and is read by the
	 * close listener.
	 */
	String windowName = "";
	SphereManager sm;

	public CustomIF(String title, boolean resizable, boolean closable, boolean maximizable, boolean iconifiable, SphereManager sm) {
		super(title, resizable, closable, maximizable, iconifiable);
		this.sm = sm;
		addInternalFrameListener(new IL());
		windowName = title;
	}

	/**
	 * setName
	 * 
	 * Set the name of the window. This is needed to remove the window from the
	 * hashtable when it is closed.
	 * 
	 * @param n
	 *            the name of the window
	 */
	public void setName(String n) {
		// This overrides Component.setName, so the component name and the registry key are one
		// value.
		windowName = n;
	}

	/**
	 * getName
	 * 
	 * Returns the name of the window
	 */
	public String getName() {
		return windowName;
	}

	/**
	 * pack
	 * 
	 * Invoke the 'pack()' method of JInternalFrame and then ensure the new
	 * window's size is not larger than the main window.
	 */
	public void pack() {
		super.pack();

		// 45 pixels stay free at the bottom of the main window. For example, a window height of
		// 600 and y=400 caps the frame height at 155.
		if (getLocation().getX() + getWidth() > sm.main.window.getWidth())
			setSize((int)(sm.main.window.getWidth() - getLocation().getX()), getHeight());
		if (getLocation().getY() + getHeight() > sm.main.window.getHeight() - 45)
			setSize(getWidth(), (int)(sm.main.window.getHeight() - getLocation().getY() - 45));
	}

	/**
	 * setLocation
	 * 
	 * First invoke the 'setLocation(int, int)' method of JInternalFrame and
	 * then verifies the location and size is good.
	 * 
	 * @param x
	 *            the new X location
	 * @param y
	 *            the new Y location
	 */
	public void setLocation(int x, int y) {
		super.setLocation(x, y);

		// The frame is shifted rather than resized. For example, with a main width of 800, a frame
		// width of 300 and x=600, x becomes 500. A frame wider than the main window ends up at a
		// negative x.
		if (getLocation().getX() + getWidth() > sm.main.window.getWidth())
			setLocation((int)(sm.main.window.getWidth() - getWidth()), (int)getLocation().getY());
		if (getLocation().getY() + getHeight() > sm.main.window.getHeight() - 45)
			setLocation((int)getLocation().getX(), (int)(sm.main.window.getHeight() - getHeight() - 45));
	}

	class IL implements InternalFrameListener {
		public void internalFrameOpened(InternalFrameEvent e) {
		}

		/**
		 * Unregistering by name lets setup() build the window again later.
		 */
		public void internalFrameClosed(InternalFrameEvent e) {
			String n = ((CustomIF)e.getSource()).getName();
			sm.data.windowNames.remove(n);
			sm.data.internalFrames.remove(n);
			sm.main.generateMenu();
		}

		public void internalFrameClosing(InternalFrameEvent e) {
		}

		public void internalFrameIconified(InternalFrameEvent e) {
		}

		public void internalFrameDeiconified(InternalFrameEvent e) {
		}

		public void internalFrameActivated(InternalFrameEvent e) {
		}

		public void internalFrameDeactivated(InternalFrameEvent e) {
		}
	}
}
