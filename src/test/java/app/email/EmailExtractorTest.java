/*
 * Drives extraction through the window and checks three things: the per-file results in the table,
 * the address list in the log area, and the distinct count in the info label. It also checks the
 * domain checkboxes in the preview grid. Each test starts a fresh window after the trial prompt,
 * adds files through the table model, and presses Extract. Sample office and PDF files come from
 * the test classpath, and the text files are written into a temporary folder.
 */
package app.email;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import extractor.PdfExtractor;
import model.MainFrame;
import selrevia.AppDriver;

import java.awt.Component;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.JCheckBox;
import javax.swing.JTable;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The extract and cancel jobs, and the address pattern that they rest on.
 */
class EmailExtractorTest {

    /**
     * JUnit creates a new temporary folder for each test and deletes it afterwards.
     */
    @TempDir
    Path folder;

    private MainFrame window;
    private JTable table;

    @BeforeEach
    void start() {
        window = AppDriver.start();
        table = AppDriver.table(window);
    }

    @AfterEach
    void close() throws Exception {
        AppDriver.closeAll();
    }

    /**
     * Gives a sample file of the test data.
     */
    private static Path sample(String extension) throws Exception {
        // Read from the classpath under /samples, so a missing sample fails with a null resource
        // before the test runs.
        return Paths.get(EmailExtractorTest.class.getResource("/samples/sample." + extension).toURI());
    }

    /**
     * Gives the texts of the domain checkboxes.
     */
    private List<String> domains() {
        List<String> texts = new ArrayList<>();
        // Each component of the preview grid is taken to be a domain checkbox, so any other
        // component there would fail the cast.
        for (Component box : window.getPreviewGrid().getComponents()) {
            texts.add(((JCheckBox) box).getText());
        }
        return texts;
    }

    @Test
    void extractReadsTextOfficeAndPdfFiles() throws Exception {
        Path csv = Files.writeString(folder.resolve("contacts.csv"), "name,email\nAlice,alice@alpha.com\nBob,bob@beta.org\n");
        Path broken = Files.writeString(folder.resolve("broken.pdf"), "not a pdf");
        AppDriver.addFiles(window, csv, sample("doc"), sample("docx"), sample("xls"), sample("xlsx"), sample("pdf"), broken);
        AppDriver.extract(window);

        // Column 3 holds each file's address count as a string: 2 for the CSV, 1 for each sample.
        assertEquals(Arrays.asList("2", "1", "1", "1", "1", "1"), Arrays.asList(table.getValueAt(0, 3), table.getValueAt(1, 3),
                table.getValueAt(2, 3), table.getValueAt(3, 3), table.getValueAt(4, 3), table.getValueAt(5, 3)));
        for (int row = 0; row < 6; row++) {
            assertEquals("Finished", table.getValueAt(row, 2));
        }
        // Addresses appear in file order, one per line, each ending with a newline.
        assertEquals("alice@alpha.com\nbob@beta.org\nwalter@doc-file.com\nxavier@docx-file.io\n"
                + "eve@xls-file.com\nfay@xlsx-file.com\npablo@pdf-file.de\n", window.getLogArea().getText());
        assertEquals("Total emails found (no duplicates) : 7", window.getInfoLabel().getText());
        // The domains come out in alphabetical order, not in file order: pdf-file.de comes before
        // xls-file.com.
        assertEquals(Arrays.asList("alpha.com", "beta.org", "doc-file.com", "docx-file.io", "pdf-file.de",
                "xls-file.com", "xlsx-file.com"), domains());
        // The broken PDF is marked with Error and "Invalid file" in its own row, and the other six
        // files still finish.
        assertEquals(Arrays.asList("Error", "Invalid file"), Arrays.asList(table.getValueAt(6, 2), table.getValueAt(6, 3)));
        assertThrows(IOException.class, () -> new PdfExtractor(broken.toString()).extractText());
    }

    @Test
    void patternTakesAddressesAndTheirDomainsAndLeavesTheRest() throws Exception {
        // Mixed case, punctuation right after an address, and a repeated address are all in the
        // input. The second line holds four strings the pattern must not take.
        AppDriver.addFiles(window, Files.writeString(folder.resolve("notes.txt"),
                "Write to John.Doe@Example.COM or to sales@shop.co.uk; (tom_o-k@sub.domain.org).\n"
                + "Not these: foo@bar, x@y.museum, @nodomain.com, a@b.c\n"
                + "sales@shop.co.uk again\n"));
        AppDriver.extract(window);

        assertEquals("john.doe@example.com\nsales@shop.co.uk\ntom_o-k@sub.domain.org\nsales@shop.co.uk\n",
                window.getLogArea().getText());
        // The file's count of 4 includes the repeat, while the info label counts 3 distinct
        // addresses.
        assertEquals("4", table.getValueAt(0, 3));
        assertEquals("Total emails found (no duplicates) : 3", window.getInfoLabel().getText());
        assertEquals(Arrays.asList("example.com", "shop.co.uk", "sub.domain.org"), domains());
    }

    @Test
    void extractPressedAgainCancels() throws Exception {
        StringBuilder text = new StringBuilder();
        // 100000 lines make the first file long enough to still be in Processing when Cancel is
        // pressed. i % 50 spreads the addresses over 50 hosts.
        for (int i = 0; i < 100000; i++) {
            text.append("user").append(i).append("@host").append(i % 50).append(".com\n");
        }
        AppDriver.addFiles(window, Files.writeString(folder.resolve("big.txt"), text),
                Files.writeString(folder.resolve("small.txt"), "alice@alpha.com\n"));
        AppDriver.click(AppDriver.button(window, "Extract"));
        AppDriver.waitFor(() -> "Processing".equals(table.getValueAt(0, 2)));
        // While extraction runs, the Extract button's text reads Cancel, so it is looked up by
        // that text.
        AppDriver.click(AppDriver.button(window, "Cancel"));

        AppDriver.waitFor(() -> "Extraction aborted".equals(window.getInfoLabel().getText()));
        // After an abort both files are back to Pending, and the partial results are dropped from
        // the log area and the domain grid.
        for (int row = 0; row < 2; row++) {
            assertEquals("Pending", table.getValueAt(row, 2));
            assertEquals("Pending", table.getValueAt(row, 3));
        }
        assertEquals("", window.getLogArea().getText());
        assertEquals(0, domains().size());
    }
}
