/*
 * Tests the ways a file reaches or leaves the table: the table model, a double-click or a drag in
 * the file tree, and the remove cells of a row and of the header. The tree and mouse tests use
 * real mouse input at screen points, so the window must be showing. The info label reports the
 * file count and the last file added or removed.
 */
package components;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import model.MainFrame;
import selrevia.AppDriver;

import java.nio.file.Files;
import java.nio.file.Path;

import javax.swing.JTable;
import javax.swing.JTree;
import javax.swing.table.JTableHeader;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The file list: adding by double-click and by drop, removing one file,
 * clearing the list, and the rules of addFile.
 */
class FileTableModelTest {

    @TempDir
    Path folder;

    private Path contacts;
    private MainFrame window;
    private JTable table;

    @BeforeEach
    void start() throws Exception {
        // A one-address text file in a fresh temporary folder is used by the tree, mouse and model
        // tests.
        contacts = Files.writeString(folder.resolve("contacts.txt"), "alice@alpha.com\n");
        window = AppDriver.start();
        table = AppDriver.table(window);
    }

    @AfterEach
    void close() throws Exception {
        AppDriver.closeAll();
    }

    @Test
    void doubleClickInTheTreeAddsTheFile() throws Exception {
        JTree tree = AppDriver.find(window, JTree.class, t -> true);
        // Two presses at the row's screen point make a double-click on the file in the tree.
        AppDriver.mouseClick(AppDriver.showInTree(tree, contacts), 2);
        // The label holds the count, then "|", then two spaces, then the full path of the added
        // file.
        AppDriver.waitFor(() -> window.getInfoLabel().getText().equals("1 file |  Last added file : " + contacts));
        assertEquals("contacts.txt", table.getValueAt(0, 1));
    }

    @Test
    void treeNodeDroppedOnTheTableAddsTheFile() throws Exception {
        JTree tree = AppDriver.find(window, JTree.class, t -> true);
        // Dragging the tree row onto the visible table area and dropping it there adds one row.
        AppDriver.mouseDrag(AppDriver.showInTree(tree, contacts), AppDriver.centre(table, table.getVisibleRect()));
        AppDriver.waitFor(() -> table.getRowCount() == 1);
        assertEquals("contacts.txt", table.getValueAt(0, 1));
    }

    @Test
    void removeCellRemovesItsRow() throws Exception {
        Path other = Files.writeString(folder.resolve("other.csv"), "");
        AppDriver.addFiles(window, contacts, other);
        // Cell 0 of a row is its remove cell, so clicking row 0 removes contacts.txt and leaves
        // other.csv.
        AppDriver.mouseClick(AppDriver.centre(table, table.getCellRect(0, 0, false)), 1);
        AppDriver.waitFor(() -> window.getInfoLabel().getText().equals("1 file |  Last removed file : " + contacts));
        assertEquals(1, table.getRowCount());
        assertEquals("other.csv", table.getValueAt(0, 1));
    }

    @Test
    void headerRemoveCellClearsTheListOnlyOnceConfirmed() throws Exception {
        AppDriver.addFiles(window, contacts, Files.writeString(folder.resolve("other.csv"), ""));
        JTableHeader header = table.getTableHeader();
        // Header cell 0 clears the whole list, but only after confirmation: "No" keeps both rows.
        AppDriver.mouseClick(AppDriver.centre(header, header.getHeaderRect(0)), 1);
        AppDriver.answer("No");
        assertEquals(2, table.getRowCount());

        AppDriver.mouseClick(AppDriver.centre(header, header.getHeaderRect(0)), 1);
        AppDriver.answer("Yes");
        AppDriver.waitFor(() -> table.getRowCount() == 0);
        // Once the list is cleared, the progress bar is hidden.
        assertFalse(window.getProgressBar().isVisible());
    }

    @Test
    void addFileRefusesDuplicatesAndImagesAndCountsTheFiles() throws Exception {
        // addFile takes a row index and a path, and returns false when it refuses the file.
        FileTableModel model = (FileTableModel) table.getModel();
        assertTrue(model.addFile(0, contacts.toString()));
        // The same path added a second time is refused, and so is a .png file.
        assertFalse(model.addFile(1, contacts.toString()));
        assertFalse(model.addFile(1, Files.writeString(folder.resolve("photo.png"), "").toString()));
        assertEquals(1, model.getRowCount());
        assertTrue(window.getInfoLabel().getText().startsWith("1 file |"));

        // Index 0 puts the new file first, and the label switches to the plural form for 2 files.
        assertTrue(model.addFile(0, Files.writeString(folder.resolve("list.csv"), "").toString()));
        assertEquals("list.csv", model.getValueAt(0, 1));
        assertTrue(window.getInfoLabel().getText().startsWith("2 files |"));
    }
}
