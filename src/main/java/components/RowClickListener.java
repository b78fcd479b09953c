package components;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JTable;
import javax.swing.table.TableColumn;

/**
 * The {@code RowClickListener} is a listener that filters the mouse clicks 
 * on the "Remove" buttons of the table.
 * 
 */
public class RowClickListener extends MouseAdapter {
    
    private final JTable table;
    private final FileTableModel model;
    
    public RowClickListener(JTable table, FileTableModel model) {
        
        this.table = table;
        this.model = model;
    }
    
    /**
     * Removes an element of the table's model when the "Remove" button 
     * is clicked on.
     * 
     * @param evt   the mouse event on the table
     */
    @Override
    public void mouseClicked(MouseEvent evt) {
        
        // The clicked column is identified by resizability.
        int row = table.rowAtPoint(evt.getPoint());
        int col = table.columnAtPoint(evt.getPoint());

        JTable table = (JTable) evt.getComponent();
        TableColumn column = table.getColumnModel().getColumn(col);

        // A non-resizable column is treated as the remove column, so clicks on other columns do
        // nothing.
        if (!column.getResizable()) {

            model.removeRow(row);
        }
    }
}
