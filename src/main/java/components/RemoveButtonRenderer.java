/*
 * Draws cells as a white, opaque button that shows the remove icon under a hand cursor. One
 * instance serves every cell, whatever its value, selection or focus.
 */
package components;

import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

/**
 * The {@code RemoveButtonRenderer} class is used to render the "Remove" 
 * button in the cells of the file table.
 * 
 */
public final class RemoveButtonRenderer extends JButton 
        
        implements TableCellRenderer {
    
    private final ImageIcon icon = new ImageIcon(getClass().
            
            getResource("/media/remove.png"));
    
    public RemoveButtonRenderer() {
        
        setIcon(icon);
        setFocusPainted(false);
        setCursor(new Cursor(Cursor.HAND_CURSOR));
        setContentAreaFilled(false);
        setBackground(Color.WHITE);
        setForeground(Color.WHITE);
        setOpaque(true);
    }
    
    @Override
    public final Component getTableCellRendererComponent(JTable table, 
            
            Object value, boolean selected, boolean focused, 
            
            int row, int col) {
        
        // Returning this shared component for each cell means a change made to it for one cell
        // shows in all of them.
        return this;
    }
}
