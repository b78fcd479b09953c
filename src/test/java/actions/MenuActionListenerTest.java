/*
 * Checks that the About button opens a dialog whose text gives the version and the unactivated
 * licence.
 */
package actions;

import static org.junit.jupiter.api.Assertions.assertTrue;

import selrevia.AppDriver;

import javax.swing.JDialog;
import javax.swing.JTextPane;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/**
 * The help job: About gives the version and the licence state.
 */
class MenuActionListenerTest {

    @AfterEach
    void close() throws Exception {
        AppDriver.closeAll();
    }

    @Test
    void aboutShowsTheVersionAndTheUnactivatedLicence() throws Exception {
        AppDriver.click(AppDriver.button(AppDriver.start(), "About"));
        JDialog about = AppDriver.dialog();
        JTextPane pane = AppDriver.find(about, JTextPane.class, p -> true);
        String text = pane.getDocument().getText(0, pane.getDocument().getLength());
        assertTrue(text.contains("Licence : Freeware edition"), text);
        assertTrue(text.contains("version : 2"), text);
        // Closes the About dialog with OK so it does not stay open on screen.
        AppDriver.answer("OK");
    }
}
