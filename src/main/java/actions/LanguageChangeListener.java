/*
 * Switches the interface language when a language menu item fires. The action command "Français"
 * selects France, and any other command selects US. The locale is set first, then the window is
 * disposed and a new MainFrame is built, so the new frame picks up EmailFinder.locale. The choice
 * is then saved.
 */
package actions;

import selrevia.EmailFinder;

import model.MainFrame;

import settings.LocaleSettings;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Locale;
import java.util.logging.Level;

//----------------------------------------------------------------------
/**
 *
 * Change application locale when a menu item is selected
 * 
 */
public class LanguageChangeListener implements ActionListener {

    
    // ------------------ METHODS -----------------------------------------
    
    @Override
    public void actionPerformed(ActionEvent evt) {
        switch (evt.getActionCommand()) {
            case "Français" : EmailFinder.locale = Locale.FRANCE; break; 
            default: EmailFinder.locale = Locale.US;
        }
        // The old frame is disposed before its replacement is assigned.
        EmailFinder.window.dispose();
        try {
            EmailFinder.window = new MainFrame();
            // Saving happens only if the new frame was built; any exception skips it and is
            // logged.
            LocaleSettings.saveLocale();
        } catch (Exception ex) { java.util.logging.Logger.getLogger(LanguageChangeListener.class.getName()).log(Level.SEVERE, null, ex); }
    }
    
}
//----------------------------------------------------------------------
