/*
 * Tests the FileUtils rules on extensions, kinds of file and line writing, which the program uses
 * to add, extract and save files.
 */
package extractor;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The file rules that adding, extracting and saving rest on.
 */
class FileUtilsTest {

    @Test
    void extensionDecidesTheKindOfFile() {
        // Only the text after the last dot is taken, and it is lowercased.
        assertEquals("pdf", FileUtils.getExtension("/home/me/Report.v2.PDF"));
        for (String office : new String[] {"a.doc", "a.DOCX", "a.xls", "a.xlsx"}) {
            assertTrue(FileUtils.isOfficeFile(office), office);
        }
        assertFalse(FileUtils.isOfficeFile("a.docm"));
        assertTrue(FileUtils.isPdfFile("scan.pdf"));
        // The last extension alone decides the kind, so scan.pdf.txt is not a PDF.
        assertFalse(FileUtils.isPdfFile("scan.pdf.txt"));
        assertTrue(FileUtils.isImageFile("photo.JPG"));
        assertTrue(FileUtils.isImageFile("tool.jar"));
        assertFalse(FileUtils.isImageFile("list.csv"));
    }

    @Test
    void writeLinesReplacesTheFileWithCrLfLines(@TempDir Path folder) throws Exception {
        Path file = folder.resolve("emails.csv");
        FileUtils.writeLines(file.toString(), new String[] {"first@a.com", "second@b.org", "third@c.net"});
        // The second write replaces the three earlier lines instead of adding to them.
        FileUtils.writeLines(file.toString(), new String[] {"a@b.com", "c@d.org"});
        // Each line, the last one included, ends with CR LF.
        assertEquals("a@b.com\r\nc@d.org\r\n", Files.readString(file));
    }
}
