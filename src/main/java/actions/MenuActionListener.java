/*
 * Handles the main window's menu items, choosing the action by each item's component name.
 * "activate" runs the activation key prompt. "buy", "home" and "faq" open fixed URLs in the
 * browser. "about" shows an HTML dialog with the license state and contact details. An
 * ActivationManager and an about pane are created once per listener and reused on every click.
 */
package actions;

import activation.ActivationManager;

import selrevia.EmailFinder;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.net.SocketException;
import java.net.UnknownHostException;
import java.util.ResourceBundle;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JTextPane;

// ----------------------------------------------------------------------
/**
 *
 * Listen to main window's menu
 *
 */
    public class MenuActionListener implements ActionListener {
    
    // ---------------------- PROPERTIES ----------------------------------
    
    private static ResourceBundle messages;
    /**
     * Shared by "activate" and "about", so the about dialog reads the activation state from the
     * same manager that prompts for the key.
     */
    private final ActivationManager activation = new ActivationManager();
    /**
     * buyUrl is homeUrl followed by "commands#process"; faqUrl is homeUrl followed by "faq".
     */
    private final String homeUrl, faqUrl, buyUrl;
    private final JTextPane aboutPane;
    
    public MenuActionListener() {
        // Loads the menu bundle for the locale current at construction; messages is static, so it
        // is shared by all instances.
        messages = ResourceBundle.getBundle("i18n/action_listener_jmenu", EmailFinder.locale);
        this.homeUrl = "http://www.app-site.example/";
        this.faqUrl = homeUrl + "faq";
        this.buyUrl =  homeUrl + "commands#" + "process"; 
        aboutPane = new JTextPane();
    }
    
    // -------------------------- METHODS ----------------------------------
    
    @Override
    public void actionPerformed(ActionEvent evt) {
        // Only JMenuItem sources are expected; a name matching no case does nothing.
        JMenuItem item = (JMenuItem) evt.getSource();
        switch (item.getName()) {
            case "activate": 
                try {
                    activation.promptForKey();
                } catch (UnknownHostException | SocketException ex) {
                    // Network lookup or socket failures during activation show the localized
                    // "connected" message; any other exception is only logged.
                    JOptionPane.showMessageDialog(null, messages.getString("connected"), "Email Finder activation", JOptionPane.ERROR_MESSAGE);
               } catch (Exception ex) { 
                    Logger.getLogger(MenuActionListener.class.getName()).log(Level.SEVERE, null, ex);
                }
                break;
                
            case "buy": ActivationManager.openInBrowser(buyUrl); break;
                
            case "about": 

                // Shows the localized activated text when isActivated is true, and "Freeware
                // edition" otherwise.
                String license = activation.isActivated() ? messages.getString("activated_license") : "Freeware edition"; 
                aboutPane.setEditable(false);
                aboutPane.setContentType("text/html");
                // A throwaway JFrame supplies the default frame background, so the pane blends
                // into the dialog.
                aboutPane.setBackground(new JFrame().getBackground());
                aboutPane.setText("<span style='font-family:arial;font-weight:bold;'>Email Finder</span><br/>" +
                "<span style='font-family:arial;'>" + messages.getString("license") + " : " + license + "</span><br/>" +
                "<span style='font-family:arial;'>version : 2</span><br/><br/>" +
                "<span style='font-family:arial;'>" + messages.getString("website") + " : </span><a style='font-family:arial;' href='http://app-site.example/'>http://app-site.example/</a><br/>" +
                "<span style='font-family:arial;'>email : </span><a style='font-family:arial;' href='mailto:contact@app-site.example'>contact@app-site.example</a><br/>");
                        
                // The dialog icon is loaded from the classpath resource /media/email-finder.png.
                JOptionPane.showMessageDialog(null, aboutPane, messages.getString("about"), 
                        JOptionPane.INFORMATION_MESSAGE, new ImageIcon(getClass().getResource("/media/email-finder.png")));
                break;
                
            case "home":  ActivationManager.openInBrowser(homeUrl); break;
            case "faq": ActivationManager.openInBrowser(faqUrl); break;
        }
        
    }
    
    
}
// ----------------------------------------------------------------------
