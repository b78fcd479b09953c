/*
 * Tests how the shown list reacts to the domain checkboxes, the button that ticks every domain,
 * and Reset. Each test extracts a fixed three-address text file first. It then waits for the log
 * area and the count at the end of the info label to match, because those update after the click.
 */
package app.email;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import model.MainFrame;
import selrevia.AppDriver;

import java.awt.Component;
import java.nio.file.Files;
import java.nio.file.Path;

import javax.swing.JCheckBox;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * After an extraction: the domain filter, the checked button for all
 * domains, and Reset.
 */
class EmailSelectionListenerTest {

    /**
     * Three addresses over two domains: two at alpha.com and one at beta.org.
     */
    private static final String ALL = "alice@alpha.com\nanna@alpha.com\nbob@beta.org\n";

    @TempDir
    Path folder;

    private MainFrame window;

    @BeforeEach
    void extract() throws Exception {
        window = AppDriver.start();
        AppDriver.addFiles(window, Files.writeString(folder.resolve("contacts.txt"), ALL));
        AppDriver.extract(window);
    }

    @AfterEach
    void close() throws Exception {
        AppDriver.closeAll();
    }

    /**
     * Waits for the list and the count that the window shows.
     */
    private void assertShown(String list, int count) {
        // The click runs on the event thread later, so both the list and the trailing " : count"
        // are polled until they match.
        AppDriver.waitFor(() -> window.getLogArea().getText().equals(list)
                && window.getInfoLabel().getText().endsWith(" : " + count));
    }

    @Test
    void domainCheckboxTakesItsAddressesOutAndGivesThemBack() {
        JCheckBox alpha = AppDriver.find(window.getPreviewGrid(), JCheckBox.class, b -> b.getText().equals("alpha.com"));
        // Ticking alpha.com removes both of its addresses and leaves 1. Unticking brings back all
        // 3.
        AppDriver.click(alpha);
        assertShown("bob@beta.org\n", 1);
        AppDriver.click(alpha);
        assertShown(ALL, 3);
    }

    @Test
    void checkedButtonTicksAndUnticksEveryDomain() {
        // The first press ticks every domain, so no address is left. The second press unticks them
        // all.
        AppDriver.click(window.getCheckedButton());
        assertShown("", 0);
        for (Component box : window.getPreviewGrid().getComponents()) {
            assertTrue(((JCheckBox) box).isSelected());
        }
        AppDriver.click(window.getCheckedButton());
        assertShown(ALL, 3);
        for (Component box : window.getPreviewGrid().getComponents()) {
            assertFalse(((JCheckBox) box).isSelected());
        }
    }

    @Test
    void resetEmptiesTheTableTheListAndTheCheckboxes() {
        AppDriver.click(window.getResetButton());
        // Reset empties the table, the log area and the domain grid.
        AppDriver.waitFor(() -> AppDriver.table(window).getRowCount() == 0);
        assertEquals("", window.getLogArea().getText());
        assertEquals(0, window.getPreviewGrid().getComponentCount());
    }
}
