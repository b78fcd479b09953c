/*
 * Tests saving through the format combo and the file chooser. An unactivated program writes a
 * shortened, masked trial list followed by a trial line with the total and a line pointing to the
 * full version. The list comes from an extraction or is set directly with
 * SaveListener.updateEmails. Each write is awaited through the info label message, which names the
 * saved path.
 */
package display;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import model.MainFrame;
import selrevia.AppDriver;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.List;
import java.util.TreeSet;
import java.util.stream.Stream;

import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The save job: .csv and .txt through the file chooser, and the trial list
 * that an unactivated program writes.
 */
class SaveListenerTest {

    /**
     * The trial line ends with the total count and a closing bracket, for example TRIAL + "3]".
     */
    private static final String TRIAL = "[Trial version, emails found : ";
    private static final String BUY = "Buy the full version : http://www.vendor.example/commands";

    @TempDir
    Path folder;

    private MainFrame window;

    @BeforeEach
    void start() {
        window = AppDriver.start();
    }

    @AfterEach
    void close() throws Exception {
        AppDriver.closeAll();
    }

    /**
     * Waits for a file to be written and reads its lines.
     */
    private List<String> written(Path file) throws Exception {
        AppDriver.waitFor(() -> window.getInfoLabel().getText().equals("Emails saved [ " + file + " ]"));
        return Files.readAllLines(file);
    }

    /**
     * Combo index 1 saves as .csv and index 2 as .txt. A name typed without an extension, such as
     * "emails", gets .csv added.
     */
    @Test
    void savesCsvAndTxtAndAsksBeforeReplacing() throws Exception {
        AppDriver.addFiles(window, Files.writeString(folder.resolve("contacts.txt"),
                "alice@alpha.com bob@beta.org carol@gamma.net\n"));
        AppDriver.extract(window);

        AppDriver.save(window, 1, folder.resolve("emails"));
        // Three addresses: the list starts at index 3 / 2 = 1. bob is written as is, and carol
        // keeps only its first letter, with one star for each other letter of the name.
        List<String> trial = Arrays.asList("bob@beta.org", "c****@gamma.net", "...", TRIAL + "3]", BUY);
        assertEquals(trial, written(folder.resolve("emails.csv")));
        AppDriver.save(window, 2, folder.resolve("emails.txt"));
        assertEquals(trial, written(folder.resolve("emails.txt")));

        // Ticking beta.org leaves alice and carol, so the next save works on 2 addresses.
        AppDriver.click(AppDriver.find(window.getPreviewGrid(), JCheckBox.class, b -> b.getText().equals("beta.org")));
        AppDriver.waitFor(() -> window.getLogArea().getText().equals("alice@alpha.com\ncarol@gamma.net\n"));
        JDialog chooser = AppDriver.save(window, 1, folder.resolve("emails.csv"));
        AppDriver.waitFor(() -> AppDriver.dialog() != chooser);
        // Saving over the existing emails.csv opens a confirmation after the chooser, answered
        // Yes.
        AppDriver.answer("Yes");
        // Two addresses start at index 1, and the first address written is never masked.
        assertEquals(Arrays.asList("carol@gamma.net", "...", TRIAL + "2]", BUY), written(folder.resolve("emails.csv")));
        try (Stream<Path> files = Files.list(folder)) {
            // Only contacts.txt, emails.csv and emails.txt are present, so the replace wrote no
            // extra file.
            assertEquals(3, files.count());
        }

        Files.delete(folder.resolve("emails.csv"));
        // Index 0 saves nothing: emails.csv was deleted and stays absent.
        SwingUtilities.invokeAndWait(() -> window.getFormatCombo().setSelectedIndex(0));
        assertFalse(Files.exists(folder.resolve("emails.csv")));

        // The typed name "folder" becomes folder.csv, which already exists as a directory, so the
        // write fails and the rights message is shown.
        AppDriver.save(window, 1, Files.createDirectory(folder.resolve("folder.csv")).resolveSibling("folder"));
        AppDriver.waitFor(() -> window.getInfoLabel().getText().equals(
                "The file could not be written: check your rights on this folder."));
    }

    @Test
    void trialListKeepsTenAddressesOrTheSecondHalfAndMasksThem() throws Exception {
        TreeSet<String> emails = new TreeSet<>();
        // Twelve addresses, user10 to user21, are set without running an extraction.
        for (int i = 10; i < 22; i++) {
            emails.add("user" + i + "@site.com");
        }
        SaveListener.updateEmails(emails);
        AppDriver.save(window, 1, folder.resolve("twelve.csv"));
        List<String> lines = written(folder.resolve("twelve.csv"));
        // More than ten addresses: only the first ten are written, then the three closing lines,
        // 13 in all. The trial line still gives the full count of 12.
        assertEquals(13, lines.size());
        // user11 has a six-letter name, so it becomes u and five stars.
        assertEquals(Arrays.asList("user10@site.com", "u*****@site.com"), lines.subList(0, 2));
        assertEquals(Arrays.asList("u*****@site.com", "...", TRIAL + "12]", BUY), lines.subList(9, 13));

        // Five addresses: the list starts at 5 / 2 = 2 with bo, unmasked. bob becomes b**, and c,
        // a single letter, keeps no star.
        SaveListener.updateEmails(new TreeSet<>(Arrays.asList("a@x.com", "b@x.com", "bo@x.com", "bob@x.com", "c@x.com")));
        AppDriver.save(window, 1, folder.resolve("five.csv"));
        assertEquals(Arrays.asList("bo@x.com", "b**@x.com", "c@x.com", "...", TRIAL + "5]", BUY),
                written(folder.resolve("five.csv")));
    }
}
