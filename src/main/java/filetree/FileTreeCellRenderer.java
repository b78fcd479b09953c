package filetree;

import java.awt.Component;
import java.io.File;
import java.util.HashMap;
import java.util.Map;

import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.JTree;
import javax.swing.filechooser.FileSystemView;
import javax.swing.tree.DefaultTreeCellRenderer;

/**
 * une instance de FileTreeCellRenderer = objet permettant d'appliquer un rendu
 * de cellules dans l'arborescence
 */
public final class FileTreeCellRenderer extends DefaultTreeCellRenderer {

    /**
     * Display names are cached per File. Icons are cached by the displayed name, so every file
     * shown under the same name reuses the first icon fetched.
     */
    private final FileSystemView fileSystemView = FileSystemView.getFileSystemView();

    private final Map iconCache = new HashMap();
    private final Map nameCache = new HashMap();

    /**
     * getTreeCellRendererComponent applique le rendu des cellules
     * @param tree - JTree
     * @param value - Object
     * @param selected - boolean
     * @param expanded - boolean
     * @param leaf - boolean
     * @param row - int
     * @param hasFocus - boolean
     * @return Component
     */
    @Override
    public final Component getTreeCellRendererComponent(JTree tree, Object value, boolean selected, boolean expanded, boolean leaf, int row, boolean hasFocus) {

        FileTreeNode node = (FileTreeNode) value;
        File file = node.getFile();

        // A node with no File, such as the hidden top node, renders with an empty label and the
        // default icon.
        String fileName = "";

        if (file != null) {
            // Only filesystem roots use the platform display name. Every other node shows just the
            // last element of its path.
            if (node.isRoot()) {

                fileName = (String) this.nameCache.get(file);
                if (fileName == null) {
                    fileName = this.fileSystemView.getSystemDisplayName(file);
                    this.nameCache.put(file, fileName);
                }

            } else {
                fileName = file.getName();
            }
        }

        // The icon is set after the superclass call, because that call replaces it with the
        // default leaf or folder icon.
        JLabel result = (JLabel) super.getTreeCellRendererComponent(tree, fileName, selected, expanded, leaf, row, hasFocus);

        if (file != null) {

            Icon icon = (Icon) this.iconCache.get(fileName);

            if (icon == null) {
                icon = this.fileSystemView.getSystemIcon(file);
                this.iconCache.put(fileName, icon);
            }

            result.setIcon(icon);
        }

        return result;
    }
}
