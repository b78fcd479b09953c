package display;

import java.awt.Component;
import java.util.Map;

import javax.swing.DefaultListCellRenderer;
import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.border.EmptyBorder;

/**
 * The {@code IconListCellRenderer} class is used to render each list item
 * with the icon mapped to its value.
 * 
 */
 public final class IconListCellRenderer extends DefaultListCellRenderer {
    
    /**
     * Each list value is the key used to look up its icon.
     */
    private Map iconMap = null;
    
    public IconListCellRenderer(Map map) {
        
        this.iconMap = map;
    }
  
    /**
     * Returns the component used for drawing the list items. Uses a 
     * <code>JLabel</code> to display the image and its associated name.
     * 
     * @param list          the {@code JList} used for rendering the cells
     * @param value         the cell's contents
     * @param index         the cell's index
     * @param selected      specifies if the cell is checked
     * @param cellFocus     specifies if the cell has the focus
     * @return              the cell's rendered representation
     */
    @Override
    public final Component getListCellRendererComponent(JList list, 
            Object value, int index, boolean selected, boolean cellFocus) {
        
        // The same label is reused for every item, so the border and icon are set again on each
        // call.
        JLabel label = (JLabel) super.getListCellRendererComponent(list, 
                value, index, selected, cellFocus);
        // EmptyBorder takes top, left, bottom and right, so this adds 5, 7, 5 and 10 pixels.
        label.setBorder(new EmptyBorder(5, 7, 5, 10));
        // A value with no entry in the map normally gets a null icon, and the item is shown as
        // text only.
        label.setIcon((Icon) iconMap.get(value));
        return label;
    }
}
