/*
 * Renders cells as a borderless, unfilled button that shows the remove icon under a hand cursor.
 * The same instance is reused for every cell.
 */
package components;

import java.awt.Component;
import java.awt.Cursor;
import java.awt.Insets;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JTable;
import javax.swing.border.EmptyBorder;
import javax.swing.table.TableCellRenderer;

/**
 * The {@code RemoveCellRenderer} class is used to render the "Remove" button
 * in the cells of the file table.
 * 
 */
public final class RemoveCellRenderer extends JButton 
        
        implements TableCellRenderer {
    
    private final ImageIcon icon = new ImageIcon(
            getClass().getResource("/media/remove.png"));
    
    public RemoveCellRenderer() {
        
        setIcon(icon);
        setFocusPainted(false);
        // The empty border removes the button outline, so only the icon appears in the cell.
        setBorder(new EmptyBorder(0, 0, 0, 0));
        setMargin(new Insets(5, 10, 5, 10));
        setCursor(new Cursor(Cursor.HAND_CURSOR));
        setContentAreaFilled(false);
    }
    
    @Override
    public final Component getTableCellRendererComponent(JTable table, 
            
            Object value, boolean isSelected, boolean hasFocus, 
            
            int row, int column) {
        
        // Value, selection and focus are ignored, so every cell in the column looks identical and
        // shows no selection.
        return this;
    }
}
