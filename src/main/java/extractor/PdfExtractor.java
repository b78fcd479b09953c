/*
 * Reads a PDF file's text with PDFBox. The constructor opens the file and wraps it in a parser.
 * extractText parses it, wraps the low-level document in a PDDocument, and strips the text. Both
 * documents are closed afterwards, even on failure.
 */
package extractor;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

import org.apache.pdfbox.cos.COSDocument;
import org.apache.pdfbox.pdfparser.PDFParser;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.util.PDFTextStripper;

//----------------------------------------------------------------------
/**
 *
 * Extracts text from pdf documents
 * 
 */
public final class PdfExtractor {
    
    // -------------  PROPERTIES -----------------------------------------
  
    private final PDFParser parser;
    private COSDocument document;
    private PDFTextStripper stripper;
    private PDDocument pdDocument;
    private String text;
    
    /**
     * The file is opened here, so a missing file fails at construction rather than at extraction.
     */
    public PdfExtractor(String file) throws IOException { 
        parser = new PDFParser(new FileInputStream(new File(file)));
    }
    
    // ----------------- METHODS ----------------------------------------
    
    /**
     * Extracts the text from the pdf document.
     * @return the extracted text
     * @throws IOException if the pdf document can't be read
     */
    public final String extractText() throws IOException {
        try {
            parser.parse();
            // The parsed low-level document is kept so the finally block can close it.
            document = parser.getDocument();
            stripper = new PDFTextStripper();
            pdDocument = new PDDocument(document);
            text = stripper.getText(pdDocument);
        }
        finally {
            // Each document is closed only if it was created; a close failure is discarded so it
            // cannot hide the extracted text or an earlier exception.
            try {
                if (document != null)
                    document.close();
                if (pdDocument != null)
                    pdDocument.close();
            } catch (IOException ex) { }
        }
        // If parsing throws, that exception propagates after cleanup and nothing is returned.
        return text;
    }
    
}
//----------------------------------------------------------------------
