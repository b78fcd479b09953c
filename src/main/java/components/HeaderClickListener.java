package components;

import selrevia.EmailFinder;

import java.awt.event.MouseEvent;
import java.util.ResourceBundle;

import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableColumn;

/**
 * The {@code HeaderClickListener} is a listener that filters the 
 * mouse clicks on the "Delete" button of the table header.
 * 
 */
public final class HeaderClickListener extends RowClickListener {
    
    private final JTable table;
    private final FileTableModel model;
    /**
     * Shared with the other instances and reloaded with the current locale in each constructor.
     */
    private static ResourceBundle bundle;

    public HeaderClickListener(JTable table, FileTableModel model) {
        
        // The parent only stores the table and model, because this class replaces mouseClicked
        // entirely.
        super(table, model);
        bundle = ResourceBundle.getBundle("i18n/button_header_listener_table", 
                
                EmailFinder.locale);
        
        this.table = table;
        this.model = model;
    }
    
    /**
     * Removes the elements of the table's model when the 
     * "Delete" button of the table header is clicked 
     * on if the confirmation dialog has been approved by the user.
     * 
     * @param evt   the mouse event on the table header
     */
    @Override
    public final void mouseClicked(MouseEvent evt) {
        
        int col = table.columnAtPoint(evt.getPoint());

        JTableHeader component = (JTableHeader) evt.getComponent();
        TableColumn column = component.getColumnModel().getColumn(col);
        
        // Only a click on the non-resizable header column clears the list.
        if (!column.getResizable()) {

            // With no rows, the confirmation dialog is not shown.
            if (model.getRowCount() == 0) { return; }
            
            // A null parent centres the dialog on the screen.
            int answer = JOptionPane.showConfirmDialog(null, bundle.
                    
                    getString("clear_list"), "Email Finder",
                            
                    JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE);

            if (answer == JOptionPane.YES_OPTION) {
                
                model.clearRows();
            }
        }
    }
}
