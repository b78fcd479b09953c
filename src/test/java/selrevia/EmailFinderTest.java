/*
 * Starts the application through AppDriver and checks that declining the activation prompt opens
 * the main window as a trial. The test takes the prompt dialog, checks that no main window exists
 * yet, and clicks "Activate later". It then checks the window's title and components.
 */
package selrevia;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;

import activation.ActivationManager;
import model.MainFrame;

import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JTable;
import javax.swing.JTree;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/**
 * The start job: the activation prompt, then the main window in trial version.
 */
class EmailFinderTest {

    /**
     * JUnit runs this after each test, even a failing one.
     */
    @AfterEach
    void close() throws Exception {
        AppDriver.closeAll();
    }

    @Test
    void startShowsThePromptThenTheTrialWindow() {
        AppDriver.launch();
        JDialog prompt = AppDriver.dialog();
        // No main window may exist while the prompt is open.
        assertNull(EmailFinder.window);
        AppDriver.click(AppDriver.button(prompt, "Activate later"));

        MainFrame window = AppDriver.window();
        assertEquals("Email Finder V2 | Trial version", window.getTitle());
        assertNotNull(AppDriver.find(window, JTree.class, t -> true));
        assertNotNull(AppDriver.find(window, JTable.class, t -> true));
        assertNotNull(AppDriver.find(window, JComboBox.class, c -> true));
        assertNotNull(AppDriver.button(window, "Extract"));
        // Declining must leave the program unactivated.
        assertFalse(new ActivationManager().isActivated());
    }
}
