/*
 * Handles clicks on the main window's buttons, choosing the action from each button's component
 * name. "extractor" starts a background thread that runs this object's run method. "reset" clears
 * the view and the inherited extraction state. "checked" toggles a filter that swaps the selected
 * and unique email collections and re-colours the preview checkboxes. run locks the controls,
 * calls processFiles, then reports the result and unlocks them. The running, filtered and busy
 * flags and the email collections come from the inherited extractor and are shared by both paths.
 */
package actions;

import app.email.EmailExtractor;

import components.FileTableModel;

import display.SaveListener;

import selrevia.EmailFinder;

import model.MainFrame;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.IOException;
import java.util.ResourceBundle;
import java.util.logging.Level;

import javax.swing.JButton;
import javax.swing.JCheckBox;

import org.apache.poi.openxml4j.exceptions.OpenXML4JException;
import org.apache.xmlbeans.XmlException;

//----------------------------------------------------------------------
/**
 *
 * Listen to the main interface's components
 * 
 */
public class ExtractorActionListener extends EmailExtractor implements ActionListener, Runnable {
    
    // ---------------------- PROPERTIES ---------------------------
    
    private static ResourceBundle messages;
    /**
     * A new thread is created on each start, so this field only holds the most recently started
     * worker.
     */
    private Thread worker;
    /**
     * Grey foreground given to every preview checkbox while the filter is on; uncheckedColor (0)
     * is black for when it is off.
     */
    private final Color checkedColor = new Color(0x9F9F9F); 
    private final Color uncheckedColor = new Color(0);
    /**
     * Reused buffer for the log area, emptied with setLength(0) before each rebuild.
     */
    private final StringBuilder emailsText = new StringBuilder(); 
    
    public ExtractorActionListener(FileTableModel pTable, MainFrame pFrame) {
        super(pTable, pFrame);
        // messages is static, so each new instance reloads the bundle for the current
        // EmailFinder.locale and replaces it for all instances.
        messages = ResourceBundle.getBundle("i18n/action_listener_main_window", EmailFinder.locale);
    }
    
    // --------------------------- METHODS --------------------------
    
    @Override
    public void actionPerformed(ActionEvent evt) {
        // Only JButton sources are expected; any other source fails this cast.
        JButton button = (JButton) evt.getSource();
        try {
            switch (button.getName()) {
                case "extractor" : {

                    // With no rows in the table the click does nothing, and running is not
                    // toggled.
                    if (table.getRows().isEmpty()) return;
                    // A click while running flips the flag to false and starts no new thread.
                    running = !running;
                    getWindow().getCheckedButton().setIcon(getWindow().getCheckedIcon());
                    filtered = false;

                    if (running ) {
                        worker = new Thread(this);
                        worker.start();
                    } 
                    break;
                }
                case "reset" : {

                    // Both buttons are hidden before the view and the inherited state are cleared.
                    getWindow().getResetButton().setVisible(false);
                    getWindow().getCheckedButton().setVisible(false);
                    resetView();
                    reset();
                    break;
                }

                case "checked" : {
                    
                    filtered = !filtered;
   
                    if (filtered) {
                        // Turning the filter on moves the domains into the selected set and
                        // empties the unique emails.
                        getSelectedEmails().addAll(getDomains());
                        getUniqueEmails().clear();
                    }
                    else { 
                        // Turning it off empties the selection, refills the unique emails from all
                        // emails and rebuilds the log with one email per line.
                        getSelectedEmails().clear();
                        getUniqueEmails().addAll(getEmails());
                        emailsText.setLength(0);
                        for (String email : getEmails()) 
                            emailsText.append(email + "\n");
                        getWindow().getLogArea().setText(emailsText.toString());
                    }
                    
                    // i walks getCheckBoxes and getCheckBoxListeners in step, so the listener list
                    // must be at least as long as the checkbox list.
                    int i = 0;
                    for (JCheckBox jcBox : getCheckBoxes()) {
                        // The item listener is detached before setSelected, because a programmatic
                        // selection change fires an ItemEvent; it is attached again below.
                        getCheckBoxes().get(i).removeItemListener(getCheckBoxListeners().get(i));
                        if (filtered) {
                            getCheckBoxes().get(i).setForeground(checkedColor);
                            getWindow().getLogArea().setText("");
                            getWindow().getCheckedButton().setIcon(getWindow().getUncheckedIcon());
                            jcBox.setSelected(true);
                        } else {
                            getCheckBoxes().get(i).setForeground(uncheckedColor);
                            getWindow().getCheckedButton().setIcon(getWindow().getCheckedIcon());
                            jcBox.setSelected(false);
                        }
                        getCheckBoxes().get(i).addItemListener(getCheckBoxListeners().get(i));
                        i++;
                    }
                    // Shows the unique count after the toggle, not the total extracted.
                    getWindow().getInfoLabel().setText(messages.getString("total_email_number") + " " + messages.getString("found") + " : " + getUniqueCount());
                }

            }
            // Runs after every case; for "extractor" this is right after the thread starts, and
            // run sends the full list itself when it ends.
            SaveListener.updateEmails(getUniqueEmails());
        } catch (IOException | OpenXML4JException | XmlException ex) {
            java.util.logging.Logger.getLogger(ExtractorActionListener.class.getName()).log(Level.SEVERE, null, ex);
        }
    }
    
    /**
     * Runs on the worker thread started by the "extractor" click.
     */
    @Override
    public void run() {

        // Marks extraction active and hides or disables reset, filter, format and language
        // controls until the work ends.
        getWindow().setExtracting(true);
        getWindow().getInfoLabel().setText(messages.getString("emails_extraction"));
        getWindow().getResetButton().setVisible(false);
        getWindow().getCheckedButton().setVisible(false);
        getWindow().getFormatCombo().setEnabled(false);
        getWindow().getLanguageMenu().setVisible(false);

        // Email extraction phase
        try {
            // Any exception from processFiles is discarded here, so only checkActive below decides
            // whether the run counts as finished or aborted.
            processFiles();
        } catch (IOException | OpenXML4JException | XmlException ex) { }

        if (checkActive()) { // Process is OK
            getWindow().getInfoLabel().setText(messages.getString("total_email_number") + " " + messages.getString("found") + " : " + getEmailCount());
            // The filter button appears only when at least one email was found.
            if (getEmailCount() > 0) 
                getWindow().getCheckedButton().setVisible(true);
        } else { // Extraction aborted
            resetView();
            getWindow().getCheckedButton().setVisible(false);
            getWindow().getInfoLabel().setText(messages.getString("aborted"));
        }
        
        // When busy is set, the preview grid is emptied and its checkboxes rebuilt.
        if (busy) {
            getWindow().getPreviewGrid().removeAll();
            buildCheckBoxes();  
        }
        
        getWindow().setExtracting(false);
        getWindow().getResetButton().setVisible(true);
        getWindow().getFormatCombo().setEnabled(true);
        getWindow().getLanguageMenu().setVisible(true);
        
        // Sends all extracted emails, not only the unique ones.
        SaveListener.updateEmails(getEmails());
        // Clearing running lets the next "extractor" click start a fresh thread.
        running = false;
    }
    
    /**
     * Clear the visual elements 
     */
    private void resetView() {
        getWindow().getLogArea().setText("");
        getWindow().getProgressBar().setValue(0);
        getWindow().getPreviewGrid().removeAll();
    }
    
}
//----------------------------------------------------------------------
