/*
 * Builds and shows a modal About dialog with a logo image, the program version, three read-only
 * text panes and an Okay button, all placed at fixed pixel positions and centred on the screen
 * using the screen size held in DataManager.
 */
package Alrovo.SphereManager;

import java.awt.Color;
import java.awt.Container;
import java.awt.Image;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JEditorPane;
import javax.swing.JFrame;
import javax.swing.JLabel;

public class About {

    public About(JFrame jframe, DataManager data){

        // The third argument makes the dialog modal, so the setVisible(true) call at the end
        // blocks the caller until the Okay button hides the dialog.
        JDialog info = new JDialog(jframe, data.texts.getString("About"), true);
        Container infoCont = info.getContentPane();
        // With no layout manager, each component appears only where its setBounds call below puts
        // it.
        infoCont.setLayout(null);

        // The image is a resource looked up relative to this class's package.
        Image alrovoImage = Toolkit.getDefaultToolkit().getImage(getClass().getResource("Alrovo.jpg"));
        ImageIcon alrovoImageIcon = new ImageIcon(alrovoImage);
        JLabel alrovoLabel = new JLabel(alrovoImageIcon);
        JLabel versionLabel = new JLabel("SphereManager v "+ data.version);
        JEditorPane credits = new JEditorPane();
        JEditorPane aliases = new JEditorPane();
        JEditorPane emails = new JEditorPane();
        JButton okay = new JButton(data.texts.getString("Okay"));

        alrovoLabel.setBounds(10, 0, 374, 292);
        versionLabel.setBounds(125, 300, 250, 20);
        credits.setBounds(10, 350, 400, 20);
        aliases.setBounds(10, 400, 400, 20);
        emails.setBounds(10, 450, 400, 20);
        okay.setBounds(150, 500, 100, 20);

        okay.addActionListener(new ActionListener(){public void actionPerformed(ActionEvent arg0){
            info.setVisible(false);
        }});

        credits.setText("Created by Pat Example");
        aliases.setText("Pat Example, also known as, Sam Sample");
        emails.setText("pat@mail.example - sam@mail.example");

        credits.setEditable(false);
        aliases.setEditable(false);
        emails.setEditable(false);

        credits.setBackground(new Color(204,204,204));
        aliases.setBackground(new Color(204,204,204));
        emails.setBackground(new Color(204,204,204));

        infoCont.add(alrovoLabel);
        infoCont.add(versionLabel);
        infoCont.add(credits);
        infoCont.add(aliases);
        infoCont.add(emails);
        infoCont.add(okay);

        info.pack();
        // Calling setSize after pack replaces the packed size with the fixed 400 by 550 that the
        // absolute bounds were laid out for.
        info.setSize(400, 550);
        info.setResizable(false);
        // Subtracting half the dialog's width and height centres it; on a 1920 by 1080 screen the
        // top-left corner lands at (760, 265).
        info.setLocation((data.screenWidth/2)-200, (data.screenHeight/2)-275);
        info.setVisible(true);
    }
}
