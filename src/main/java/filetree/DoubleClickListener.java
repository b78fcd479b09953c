package filetree;

import components.FileTableModel;

import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.nio.file.Files;
import java.nio.file.Paths;

import javax.swing.JTable;
import javax.swing.JTree;

/**
 * une instance de DoubleClickListener = objet permettant d'avoir une action lorsqu'on clique
 * deux fois d'affilee sur un noeud de l'arborescence
 */
public final class DoubleClickListener implements MouseListener {

    private final JTree tree;
    private final FileTableModel model;
    private final JTable table;

    /**
     * constructeur
     * @param tree - JTree
     * @param model - FileTableModel
     * @param table - JTable
     */
    public DoubleClickListener(JTree tree, FileTableModel model, JTable table) {
        this.tree = tree;
        this.model = model;
        this.table = table;
    }

    /**
     * mouseClicked detecte le double click
     * @param event - MouseEvent
     */
    @Override
    public final void mouseClicked(MouseEvent event) {

        // Only a double click adds a file. Single clicks keep the tree's normal selection
        // behaviour.
        if (event.getClickCount() != 2) {
            return;
        }

        // A FileTreeNode's string form is its absolute path, so this is used directly as the file
        // path.
        String filePath = this.tree.getLastSelectedPathComponent().toString();

        // The count is taken before adding and passed as the position. With 3 rows the file goes
        // in at index 3, and that row is then selected.
        int rows = this.model.getRowCount();

        // Directories and paths that do not exist are ignored. Only regular files go into the
        // table.
        if (Files.isRegularFile(Paths.get(filePath))) {

            this.model.addFile(rows, filePath);

            // If no row exists at that index, the selection calls throw IllegalArgumentException
            // and selection is skipped.
            try {
                this.table.setRowSelectionInterval(rows, rows);
                this.table.changeSelection(rows, 0, true, true);
            } catch (IllegalArgumentException iae) {}

        }
    }

    @Override
    public final void mousePressed(MouseEvent e) {}

    @Override
    public final void mouseReleased(MouseEvent e) {}

    @Override
    public final void mouseEntered(MouseEvent e) {}

    @Override
    public final void mouseExited(MouseEvent e) {}
}
