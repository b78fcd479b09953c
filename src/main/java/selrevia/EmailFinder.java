/*
 * Starts the application. main sets the system look and feel and makes file choosers read-only,
 * logging any failure. It then loads the static locale that the table, listener and chooser
 * classes read when loading their bundles, and finally creates the main window.
 */
package selrevia;

import settings.LocaleSettings;

import model.MainFrame;

import java.io.IOException;
import java.util.Locale;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.UIManager;
import javax.swing.UnsupportedLookAndFeelException;

public class EmailFinder {

    public static Locale locale;
    public static MainFrame window;
    
    /**
     * main never calls this constructor; it only creates a LocaleSettings instance.
     */
    public EmailFinder() {
        
        new LocaleSettings();
    }
    
    public static void main(String[] args) throws IOException {
        
        try {
            
            UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
            UIManager.put("FileChooser.readOnly", Boolean.TRUE);
        
        } catch (ClassNotFoundException | InstantiationException
                | IllegalAccessException | UnsupportedLookAndFeelException ex) {
            
            Logger.getLogger(
                    EmailFinder.class.getName()).log(Level.SEVERE, null, ex);
        }

        locale = LocaleSettings.loadLocale();
        window = new MainFrame();
    }
}
