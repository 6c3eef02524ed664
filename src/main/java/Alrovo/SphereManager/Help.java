/*
 * Internal frame that shows the bundled Help.html page in a read-only HTML pane. setup, called
 * from the constructor, builds the frame and registers it under the localized "Help" title. When
 * that title is already registered, setup instead selects the existing frame. The inner listener
 * HL lets links inside the page navigate within the same pane.
 */
package Alrovo.SphereManager;

import java.awt.Container;
import java.awt.Dimension;
import java.beans.PropertyVetoException;
import java.io.IOException;
import java.net.MalformedURLException;

import javax.swing.JEditorPane;
import javax.swing.JScrollPane;
import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;
import javax.swing.text.html.HTMLDocument;
import javax.swing.text.html.HTMLEditorKit;
import javax.swing.text.html.HTMLFrameHyperlinkEvent;

public class Help extends CustomIF{

    SphereManager sphereManager;
    DataManager dataManager;
    Main main;

    Container helpPane;

    public Help(String title, boolean resizable, boolean closable, boolean maximizable, boolean iconifiable, Main main, DataManager dataManager, SphereManager sphereManager) {

        super(title, resizable, closable, maximizable, iconifiable, sphereManager);

        this.sphereManager = sphereManager;
        this.dataManager = dataManager;
        this.main = main;

        setup();

    }

    public void setup(){

        // The check and the registration both use the localized title, so a second Help request
        // finds the first frame.
        if(!dataManager.windowNames.contains((dataManager.texts.getString("Help")))){

            this.setBackground(dataManager.purple);
            main.mainPane.add(this);

            helpPane = this.getContentPane();
            helpPane.setBackground(dataManager.purple);

            dataManager.windowNames.add(dataManager.texts.getString("Help"));
            dataManager.internalFrames.put(dataManager.texts.getString("Help"), this);
            main.generateMenu();
            
            try {
                JEditorPane htmlPane = new JEditorPane();
                HTMLEditorKit kit = new HTMLEditorKit();
                htmlPane.setEditorKit(kit);
                htmlPane.setEditable(false);

                // The page is looked up next to this class on the classpath. If it is not found,
                // getResource returns null and setPage throws IOException, so the frame opens
                // without the scroller.
                htmlPane.setPage(getClass().getResource("Help.html"));

                JScrollPane scroller = new JScrollPane(htmlPane);
                // The listener is needed because a JEditorPane only reports link events and does
                // not follow links by itself.
                htmlPane.addHyperlinkListener(new HL());
                helpPane.add(scroller);

            }
            catch (MalformedURLException e) {
                e.printStackTrace();
            }
            catch (IOException e) {
                e.printStackTrace();
            }
            
            // pack applies this preferred size, which gives the 640x480 size the frame returns to
            // when it is un-maximized.
            setPreferredSize(new Dimension(640, 480));
            pack();
            setVisible(true);

            try {
                // Maximizing happens after the frame is added to mainPane and shown. A vetoed
                // change only prints the trace and keeps the packed size.
                setMaximum(true);
            } catch (PropertyVetoException e) {
                e.printStackTrace();
            }

        }

        else{

            try {

                ((CustomIF)dataManager.internalFrames.get(dataManager.texts.getString("Help"))).setSelected(true);

            } catch (PropertyVetoException pve) {
                pve.printStackTrace();
            }

        }

    }

    class HL implements HyperlinkListener {
        /**
         * Only ACTIVATED events (clicks) act; mouse enter and exit events are ignored.
         */
        public void hyperlinkUpdate(HyperlinkEvent e) {
            if (e.getEventType() == HyperlinkEvent.EventType.ACTIVATED) {
                JEditorPane pane = (JEditorPane) e.getSource();
                // A link that targets one frame of an HTML frameset is passed to the document so
                // that only that frame reloads. Any other link replaces the whole page, and a
                // failure is printed rather than thrown to the event thread.
                if (e instanceof HTMLFrameHyperlinkEvent) {
                    HTMLFrameHyperlinkEvent  evt = (HTMLFrameHyperlinkEvent)e;
                    HTMLDocument doc = (HTMLDocument)pane.getDocument();
                    doc.processHTMLFrameHyperlinkEvent(evt);
                } else {
                    try {
                        pane.setPage(e.getURL());
                    } catch (Throwable t) {
                        t.printStackTrace();
                    }
                }
            }
        }
    }

}
