/*
 * Keeps a static list of found email addresses and writes it to a chosen file. updateEmails merges
 * each batch into that list; when ActivationManager reports the program is not activated, the list
 * is shortened, partly masked and given trailer lines. actionPerformed reacts to the format combo
 * box: it opens the save dialog, writes the list with FileUtils.writeLines, reports the outcome in
 * the window's info label, then resets the combo.
 */
package display;

import activation.ActivationManager;
import app.email.ExtractorBase;
import selrevia.EmailFinder;
import extractor.FileUtils;
import model.MainFrame;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.ResourceBundle;
import java.util.TreeSet;

import javax.swing.JComboBox;
import javax.swing.JFileChooser;

/**
 * The {@code SaveListener} class listener used when a file is saved.
 * 
 */
public final class SaveListener extends ExtractorBase implements ActionListener {
    
    private static ResourceBundle bundle;

    private String fileName = "";
    private static final String fileSeparator = File.separator;
    /**
     * Static working set that merges a batch; updateEmails clears it on every call, so no
     * addresses carry over between calls.
     */
    private static TreeSet emails = new TreeSet();
    private static final ArrayList displayList = new ArrayList();
    private final SaveFileChooser fileChooser;
    private final MainFrame statusWindow;
    private static final ActivationManager emailFilter = new ActivationManager();
    
    public SaveListener(MainFrame window) throws IOException {

        bundle = ResourceBundle.getBundle("i18n/save_listener", 
                EmailFinder.locale);
        
        fileChooser = new SaveFileChooser();
        statusWindow = window;
    }
    
    /**
     * Saves the displayed emails in a file and displays a message to 
     * the user if the file is saved or not.
     * 
     * @param evt   the event of the format combo box
     */
    @Override
    public final void actionPerformed(ActionEvent evt) {

        JComboBox combo = (JComboBox) evt.getSource();
        int index = combo.getSelectedIndex();
        
        // Index 1 asks for csv and index 2 for txt; any other index opens no dialog.
        if (index == 1) {
            
            fileChooser.chooseFile("csv");
        } else if (index == 2) {
            
            fileChooser.chooseFile("txt");
        }
        
        File currentDirectory = fileChooser.getCurrentDirectory();
        String directory = currentDirectory.getAbsolutePath();
        
        // Any chooser result other than cancel goes on to save, but only after a dialog ran for
        // index 1 or 2.
        if (index != 0 && SaveFileChooser.getResult() != JFileChooser.CANCEL_OPTION) {
            
            fileName = fileChooser.getSelectedFile().getName();
            
            // A missing extension is appended, so the name report becomes report.csv, while
            // report.csv stays as it is.
            if (!FileUtils.getExtension(fileName).equals("csv") && index == 1) {
                
                fileName += ".csv";
            }
            
            if (!FileUtils.getExtension(fileName).equals("txt") && index == 2) {
                
                fileName += ".txt";
            }
            
            String filePath = directory + fileSeparator + fileName;
            
            if (!fileName.equals("")) {

                String[] values = (String[]) displayList.
                        
                        toArray(new String[displayList.size()]);
                
                try {

                    FileUtils.writeLines(filePath, values);
                    
                    // If the path exists after writing, the saved message shows with the path;
                    // otherwise the other message shows, and a thrown IOException shows that same
                    // message.
                    if (Files.exists(Paths.get(filePath))) {
                        
                        statusWindow.getInfoLabel().
                                setText(bundle.getString("saved") + 
                                        
                                        " [ " + filePath + " ]");
                    } else {

                        statusWindow.getInfoLabel().
                                
                                setText(bundle.getString("right"));
                    }
                    
                } catch (IOException ex) {

                    statusWindow.getInfoLabel().setText(bundle.getString("right"));
                }
            }
        }
        
        // The directory is remembered even after a cancel, and resetting the combo to index 0
        // returns it to its resting entry.
        SaveFileChooser.setLastDirectory(directory);
        combo.setSelectedIndex(0);
    }
    
    /**
     * Adds the emails to the email list, updates the email list values 
     * with the emails found in the temporary list and formats 
     * the strings if the user has not activated the program.
     * 
     * @param emailList     the emails found
     */
    public static void updateEmails(TreeSet emailList) {
        
        emails.addAll(emailList);
        emails.size();
        displayList.clear();
        displayList.addAll(emails);
        
        if (!emailFilter.isActivated()) {
            
            // With more than 10 entries, only the first 10 are kept. Otherwise the first half,
            // rounded down, is dropped, so 7 entries keep the last 4.
            int index = displayList.size() / 2;
            
            if (displayList.size() > 10) {
                
                displayList.subList(10, displayList.size()).clear();
            } else {
                
                displayList.subList(0, index).clear();
            }
            
            for (int i = 1; i < displayList.size(); i++) {
                
                String temp = (String) displayList.get(i);
                index = ((String) displayList.get(i)).indexOf("@");
                
                if (index > 1) {
                    
                    String stars = "*";

                    for (int j = 1; j < index - 1; j++) {
                        
                        stars += "*";
                    }
                    
                    String newEmail = temp.substring(0, 1) + 
                            
                            stars + temp.substring(index, temp.length());

                    displayList.set(i, newEmail);
                }
            }
            
            displayList.add("...");
            // The count shown is the size of the merged set before it is cleared below, not the
            // size of the shortened list.
            displayList.add(bundle.getString("trial_version") + 
                    
                    " : " + emails.size() + "]");
            
            displayList.add(bundle.getString("buy") + 
                    
                    " : http://www.vendor.example/commands");
        }
        
        emails.clear();
    }
}
