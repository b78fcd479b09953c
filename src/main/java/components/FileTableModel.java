package components;

import selrevia.EmailFinder;
import extractor.FileUtils;
import model.MainFrame;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;
import java.util.ResourceBundle;

import javax.swing.table.AbstractTableModel;

/**
 * The {@code FileTableModel} class is the table model representing 
 * the file list with the delete label, the file name and 
 * the two statuses of each file.
 * 
 */
public final class FileTableModel extends AbstractTableModel {

    /**
     * 1024^3 = 1,073,741,824 bytes, the largest file that can be added.
     */
    private static final long maxSize = (long) Math.pow(1024, 3);
    /**
     * Shared by all models and reloaded in each constructor with the current locale.
     */
    private static ResourceBundle bundle;
    
    private final MainFrame window;
    private final Object[] columnNames;
    private final List<EmailRow> rows;

    public FileTableModel(List<EmailRow> rows, Object[] columnNames, MainFrame window) {
        
        bundle = ResourceBundle.getBundle("i18n/table_model", 
                
                EmailFinder.locale);
        
        this.rows = rows;
        this.columnNames = columnNames;
        this.window = window;
    }
    
    @Override
    public final int getRowCount() {
        
        return rows.size();
    }

    @Override
    public final int getColumnCount() {
        
        return columnNames.length;
    }
    
    /**
     * Returns the value of the specified cell.
     * 
     * @param row       the index of the row of the value to return
     * @param col       the index of the column of the value to return
     * @return          the Object value at (row, col)
     */
    @Override
    public final Object getValueAt(int row, int col) {
        
        switch (col) {
            
            case 0:
                
                return (rows.get(row)).getDeleteLabel();
            case 1:
                
                String file = rows.get(row).getFilePath();
                // Shows only the name after the last separator. A path with no separator is shown
                // whole, because lastIndexOf returns -1.
                return file.substring(file.lastIndexOf(File.separator) + 1);
            case 2:
                
                return (rows.get(row)).getStatus();
            case 3:
                
                return (rows.get(row)).getEmailNumber();
        }
        
        return null;
    }

    @Override
    public final void setValueAt(Object obj, int rowIndex, int columnIndex) {
        
        // Column 0 has no case, so the delete label never changes. Cells are not editable, so this
        // runs only on direct calls.
        switch (columnIndex) {
            
            case 1:
                
                (rows.get(rowIndex)).setFilePath((String) obj);
                break;
            case 2:
                
                (rows.get(rowIndex)).setStatus((String) obj);
                break;
            case 3:
                
                (rows.get(rowIndex)).setEmailNumber((String) obj);
                break;
        }
    }

    @Override
    public final String getColumnName(int column) {
        
        return (String) columnNames[column];
    }

    @Override
    public final Class getColumnClass(int columnIndex) {
        
        // Every column reports the EmailRow class.
        return rows.get(0).getClass();
    }

    @Override
    public final boolean isCellEditable(int row, int column) {
        
        return false;
    }
    
    /**
     * Adds a file row to the list unless the file is too large, is 
     * rejected by {@code FileUtils.isImageFile} or is already listed.
     * 
     * @param row           the index of the row to add
     * @param file          the file to add     
     * @return      true if the file has been added
     */
    public final boolean addFile(int row, String file) {

        // If the size cannot be read, both checks are skipped and the file can still be added.
        try {
            
            if (Files.size(Paths.get(file)) > maxSize) { return false; }
            if (FileUtils.isImageFile(Paths.get(file).toString())) { return false; }
        } catch (IOException ignored) {}

        // Paths are compared as exact strings, so two spellings of the same file both pass.
        for (int i = 0; i < rows.size(); i++) {
            
            if (rows.get(i).getFilePath().equals(file)) {
                
                return false;
            }
        }

        // The index must be between 0 and the row count.
        rows.add(row, new EmailRow(file));
        fireTableDataChanged();
        // The count replaces the label text, so it has to come before the line below appends to
        // it.
        updateCountLabel();
        
        window.getInfoLabel().setText(window.getInfoLabel().getText() + 
                
                " |  " + bundle.getString("last_added_file") + " : " + file);

        window.getProgressBar().setValue(0);
        window.getProgressBar().setVisible(true);
        return true;
    }
    
    /**
     * Removes a row from the file list.
     * 
     * @param row       the index of the row to be removed
     */
    public final void removeRow(int row) {

        String file = (rows.get(row)).getFilePath();
        rows.remove(row);
        fireTableRowsDeleted(row, row);
        // As in addFile, the count is written first and the removed file name is appended to it.
        updateCountLabel();
        
        window.getInfoLabel().setText(window.getInfoLabel().getText() + " |  " 
                + bundle.getString("last_remove_file") + " : " + 
                
                file);
        
        // The progress bar is hidden only once the list is empty.
        if (rows.isEmpty()) {
            
            window.getProgressBar().setValue(0);
            window.getProgressBar().setVisible(false);
        }
    }
    
    /**
     * Removes all the rows from the file list.
     */
    public final void clearRows() {

        int size = rows.size();
        rows.clear();
        fireTableRowsDeleted(0, size);
        updateCountLabel();
        window.getProgressBar().setValue(0);
        window.getProgressBar().setVisible(false);
    }
    
    /**
     * Updates the info label with the number of files in the list.
     */
    private void updateCountLabel() {
        
        String fileString = "";

        // Zero and one both give the singular form: "0 file", "1 file", "2 files".
        if (getRowCount() > 1) {

            fileString = (" " + bundle.getString("file") + "s");
        } else {

            fileString = (" " + bundle.getString("file"));
        }
        
        window.getInfoLabel().setText(getRowCount() + fileString);
    }
    
    /**
     * Returns the live list, so changes made through it fire no table events.
     */
    public final List getRows() {
        
        return rows;
    }
}
