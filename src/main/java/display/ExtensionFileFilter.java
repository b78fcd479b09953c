package display;

import extractor.FileUtils;

import java.io.File;

import javax.swing.filechooser.FileFilter;

/**
 * The {@code ExtensionFileFilter} class filters the file choices according
 * to the extension set in the {@code SaveFileChooser}.
 * 
 */
final class ExtensionFileFilter extends FileFilter {
    
    ExtensionFileFilter(SaveFileChooser chooser) {
    }

    /**
     * Accepts the file if its extension is equal to the {@code extension} 
     * field or if the file selected is not a regular file.
     * 
     * @param file  the file to accept
     * @return      true if the file is accepted
     */
    @Override
    public final boolean accept(File file) {
        
        // Anything that is not a regular file, such as a directory, is accepted so that the user
        // can still browse folders.
        if (file.isFile()) {
            
            // The extension is read from the static field that chooseFile sets just before the
            // dialog opens.
            if (FileUtils.getExtension(file.getName()).
                    equals(SaveFileChooser.extension)) {
                
                return true;
            }
        } else {
            
            return true;
        }
        
        return false;
    }
    
    /**
     * Returns a description of the file extension suitable for display.
     * 
     * @return      a <code>String</code> describing this file filter
     */
    @Override
    public final String getDescription() {
        
        // Gives "*.csv" for the csv extension.
        return new StringBuilder("*.").
                append(SaveFileChooser.extension).toString();
    }
}
