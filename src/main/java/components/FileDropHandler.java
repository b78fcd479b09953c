package components;

import extractor.FileUtils;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.JTable;
import javax.swing.TransferHandler;

/**
 * The {@code FileDropHandler} class handles drag and drop actions in
 * the file table.
 * 
 */
public final class FileDropHandler extends TransferHandler {
    
    /**
     * Rows are added through the model so that its duplicate, size and image checks apply to every
     * dropped file.
     */
    private final FileTableModel model;
    private final ArrayList pendingFiles;

    public FileDropHandler(JTable table, FileTableModel model) {
        
        this.model = model;
        this.pendingFiles = new ArrayList();
    }
    
    /**
     * Returns an integer bitmask indicating whether this TransferHandler 
     * supports drag as initiated from the given component, and if so, 
     * the supported action or actions which can be used.
     * 
     * @param component     the component holding the data to be transferred
     * @return              an int representing the supported drag actions
     */
    @Override
    public final int getSourceActions(JComponent component) {
        
        // Drags starting from the table may be copied or moved.
        return MOVE | COPY;
    }
    
    /**
     * Verifies if the type of the dropped data is text or a file list,
     * the types acceptable by the table.
     * 
     * @param component     the component to receive the transfer
     * @param flavors       the data formats available
     * @return  true if the data can be imported
     */
    @Override
    public final boolean canImport(JComponent component, 
            DataFlavor[] flavors) {
        
        // Only the first offered flavor is checked, and an empty flavor array is accepted.
        if (flavors.length > 0) {
            
            DataFlavor flavor = flavors[0];
            
            if (!flavor.isFlavorTextType() && !flavor.isFlavorJavaFileListType()) {
                
                return false;
            }
        }
  
        return true;
    }
    
    /**
     * Adds the path of each file contained in the list to the pending
     * files list and add a row to the table for each file, 
     * at each drag'n drop event.
     * 
     * @param supp      the object containing the details of the transfer
     * @return          true if the data has been imported
     */
    @Override
    public final boolean importData(TransferSupport supp) {
        
        // This cast assumes the handler is installed on a JTable.
        JTable.DropLocation dropLocation = (JTable.DropLocation) 
                
                supp.getDropLocation();
        
        int row = dropLocation.getRow();
        
        try {
            
            // A missing file-list flavor throws and is ignored, so the string flavor below is
            // still tried.
            List files = (List) supp.getTransferable().
                    
                    getTransferData(DataFlavor.javaFileListFlavor);
            
            for (Iterator iterator = files.iterator(); 
                    
                    iterator.hasNext();) {
                
                File file = (File) iterator.next();
                
                if (file.isFile() && !FileUtils.isImageFile(file.getPath())) {

                    pendingFiles.add(file.getPath());
                }
            }
            
        } catch (UnsupportedFlavorException | IOException ignored) {}
        
        // The same drop can also offer a string flavor, so a file may be collected twice. The
        // duplicate check in addFile keeps it from being listed twice.
        try {
            
            String path = (String) supp.getTransferable().
            
                        getTransferData(DataFlavor.stringFlavor);

             String[] files = path.split("\n");
             
            // Every path is inserted at the same row, so each insert lands above the one before.
            // Walking the lines backwards keeps them in order: for "a\nb\nc" the inserts are c, b,
            // a and the table shows a, b, c.
            for (int i = files.length; i > 0; i--) {
                
                if (Files.isRegularFile(Paths.get(files[i - 1]))) {
                    
                    pendingFiles.add(files[i - 1]);
                }
            }
            
        } catch (UnsupportedFlavorException | IOException ignored) {}

        for (int i = 0; i < pendingFiles.size(); i++) {

            model.addFile(row, (String) pendingFiles.get(i));
        }
        
        // Cleared after each drop so the next drop starts from an empty list.
        pendingFiles.clear();
        return true;
    }
}
