package extractor;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Arrays;

// ----------------------------------------------------------------------
/**
 *
 * A class containing useful methods for file manipulations.
 * 
 */
public final class FileUtils {
        
    private static final String[] OFFICE_EXTENSIONS = {"xls", "xlsx", "doc", "docx"};
    private static final String[] PDF_EXTENSIONS = {"pdf"};
    /**
     * Media, archive and executable extensions are listed too, so isImageFile matches all of them,
     * not just images.
     */
    private static final String[] IMAGE_EXTENSIONS = {
        "png", "jpg", "jpeg", "gif", "bmp", "psd", "ogg", "mp4", "mp3", "exe", "py", "dmg", "jar", "msi",
        "zip", "rar", "divx", "ico", "favicon"
    };
    
    // -------------  METHODS --------------------------------------------

    /**
     * Retrieves a file extension
     * @param file a file name
     * @return the file's extension
     */
    public static String getExtension(String file) {
        // The last dot-separated part, lowercased. "Report.Final.PDF" gives "pdf". A name with no
        // dot gives the whole name, so a file named "pdf" counts as a PDF. "a." gives "a" because
        // split drops trailing empties, and "." gives an empty array and so "".
        String[] extensions = file.split("\\."); 
        return extensions.length > 0 ? extensions[extensions.length - 1].toLowerCase() : "";
    }
    
    /**
     * Checks if a file is an office file
     * @param file the file to test
     * @return true if file is an office file, false otherwise
     */
    public static boolean isOfficeFile(String file) {
        return Arrays.asList(OFFICE_EXTENSIONS).contains(getExtension(file));
    }
    
    /**
     * Checks if a file is a pdf file
     * @param file a filename
     * @return true if file is a pdf file, false otherwise
     */
    public static boolean isPdfFile(String file) {
        return Arrays.asList(PDF_EXTENSIONS).contains(getExtension(file));
    }
    
    /**
     * Checks if a file has an image, media or binary extension
     * @param file a filename
     * @return true if the file's extension is in the list, false otherwise
     */
    public static boolean isImageFile(String file) {
        return Arrays.asList(IMAGE_EXTENSIONS).contains(getExtension(file));
    }
    
    /**
     * Writes an array of strings in a text file
     * @param file the file path
     * @param array the array of strings to write
     * @throws IOException if the file cannot be created or written
     */
    public static void writeLines(String file, String[] array) throws IOException {
        File resource = new File(file);
        if (!resource.exists())
            resource.createNewFile();

        // FileWriter truncates any existing content and writes with the platform default charset.
        try (FileWriter fw = new FileWriter(resource.getAbsoluteFile()); 
            BufferedWriter bw = new BufferedWriter(fw)) {
            // Each line ends with an explicit \r\n on every platform. The property set here
            // changes line.separator for the whole JVM.
            System.setProperty("line.separator", "\r\n");
            for (String str : array)
                bw.write(str + "\r\n");
        }
    }
    
}
//----------------------------------------------------------------------
