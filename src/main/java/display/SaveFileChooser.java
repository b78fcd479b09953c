package display;

import selrevia.EmailFinder;

import java.io.File;
import java.io.IOException;
import java.util.ResourceBundle;

import javax.imageio.ImageIO;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.filechooser.FileSystemView;

/**
 * The {@code SaveFileChooser} class provides a dialog box to choose a 
 * directory and to specify the name of the file create.
 *
 */
public final class SaveFileChooser extends JFileChooser {
    
    /**
     * The first root of the file system is where the dialog opens until a directory has been
     * remembered.
     */
    private static final String rootDirectory =
            
            FileSystemView.getFileSystemView().getRoots()[0].toString();
    
    /**
     * An empty value means no directory has been chosen yet.
     */
    private static String lastDirectory = "";
    /**
     * This is static and read by ExtensionFileFilter, so it must be set before the dialog is
     * shown.
     */
    static String extension;
    
    private final JFrame frame;
    /**
     * This is static and holds the last dialog outcome, which SaveListener reads through getResult
     * after chooseFile returns.
     */
    private static int result;
    private static ResourceBundle bundle;
    
    public SaveFileChooser() throws IOException {
        
        this.setFileFilter(new ExtensionFileFilter(this));
        this.setAcceptAllFileFilterUsed(false);
        bundle = ResourceBundle.getBundle("i18n/save_file_chooser", 
                
                EmailFinder.locale);

        frame = new JFrame();
        frame.setIconImage(ImageIO.read(this.getClass().
                getResource("/media/email-finder.png")));
    }
    
    /**
     * Sets the current directory to the last directory (or the root
     * directory if none) and shows the "Save" dialog.
     * 
     * @param ext   the extension to be selected in the file chooser
     */
    public final void chooseFile(String ext) {

        if (lastDirectory.equals("")) {
            
            this.setCurrentDirectory(new File(rootDirectory));
        } else {
            
            this.setCurrentDirectory(new File(lastDirectory));
        }

        // The extension is set before the dialog opens so that the filter and its description use
        // the new extension.
        extension = ext;
        result = this.showSaveDialog(frame);
    }
    
     /**
     * Overrides the original {@code approveSelection} method of the 
     * superclass to ask before replacing an existing file: "yes" calls 
     * the original {@code approveSelection()} method, "no" or closing 
     * the dialog clears the name of the file field, and "cancel" 
     * clears the name of the file field and calls the 
     * {@code super.cancelSelection()} method.
     * 
     */
    @Override
    public final void approveSelection() {
        
        File choice = this.getSelectedFile();
        
        // The replace prompt appears only when the file already exists and the dialog is a Save
        // dialog.
        if (choice.exists() && this.getDialogType() == SAVE_DIALOG) {
            
            int answer = JOptionPane.showConfirmDialog(this, bundle.
                    getString("file_replace"), "Email Finder",
                            
                    JOptionPane.YES_NO_OPTION);

            switch (answer) {

                case JOptionPane.YES_OPTION:
                    super.approveSelection();
                    return;

                // Clearing the name without calling approveSelection keeps the dialog open so that
                // another name can be entered.
                case JOptionPane.NO_OPTION:
                    this.setSelectedFile(new File(""));
                    return;
                    
                case JOptionPane.CANCEL_OPTION:
                    this.setSelectedFile(new File(""));
                    super.cancelSelection();
                    return;
                    
                case JOptionPane.CLOSED_OPTION:
                    
                    this.setSelectedFile(new File(""));
                    return;
            }
        }
        
        super.approveSelection();
    }
    
    /**
     * Sets the last accessed directory.
     * 
     * @param directory     the directory path
     */
    public static void setLastDirectory(String directory) {

        lastDirectory = directory;
    }

    /**
     * Returns the result of the choice.
     * 
     * @return  an int
     */
    public static int getResult() {
        
        return result;
    }
}
