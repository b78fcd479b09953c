package extractor;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

import org.apache.poi.POITextExtractor;
import org.apache.poi.extractor.ExtractorFactory;
import org.apache.poi.openxml4j.exceptions.OpenXML4JException;
import org.apache.xmlbeans.XmlException;

// ----------------------------------------------------------------------
/**
 *
 * Extracts text from office documents
 *
 */
public final class OfficeExtractor {
    
    // ------------- PROPERTIES ------------------------------------------
    
    private final FileInputStream stream;
    
    /**
     * The file is opened here, so a missing path fails at construction rather than at extraction.
     */
    public OfficeExtractor(String file) throws FileNotFoundException {
        stream = new FileInputStream(new File(file));
    }
    
    // -------------  METHODS --------------------------------------------
    
    /**
     * Extracts the text from the given office document.
     * @return the text from the document
     * @throws IOException
     * @throws OpenXML4JException
     * @throws XmlException 
     */
    public final String extractText() throws IOException, OpenXML4JException, XmlException {
        // The format is detected from the stream content, not the extension. The stream is
        // consumed, so extractText is good for one call per instance.
        POITextExtractor extractor = ExtractorFactory.createExtractor(stream);
        return extractor.getText();
    }
    
}
//----------------------------------------------------------------------
