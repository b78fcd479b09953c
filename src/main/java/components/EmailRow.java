/*
 * Holds one file-table row as four strings: a file path, two status texts and a delete label. The
 * constructor sets both statuses to the localized pending text and the label to the localized
 * delete text. Later, setters replace the path and statuses, while the delete label never changes.
 */
package components;

import selrevia.EmailFinder;

import java.util.ResourceBundle;

/**
 * The {@code EmailRow} class represents each row of the file table:
 * the file path, its two statuses and the delete label.
 * 
 */
public final class EmailRow {
    
    private static ResourceBundle bundle;
    private String deleteLabel;
    private String emailNumber;
    private String status;
    private String filePath;
    
    public EmailRow(String filePath) {
        
        // Every new row reloads the shared static bundle with the current EmailFinder.locale, so
        // rows built after a locale change use the new language.
        bundle = ResourceBundle.getBundle("i18n/table_data_model", 
                
                EmailFinder.locale);
        
        this.status = bundle.getString("pending");
        this.emailNumber = bundle.getString("pending");
        this.deleteLabel = bundle.getString("delete");
        this.filePath = filePath;
    }

    public final String getFilePath() {
        return filePath;
    }

    public final void setFilePath(String filePath) {
        this.filePath = filePath;
    }
    
    public final String getStatus() {
        return status;
    }

    public final void setStatus(String status) {
        this.status = status;
    }

    public final String getEmailNumber() {
        return emailNumber;
    }

    public final void setEmailNumber(String emailNumber) {
        this.emailNumber = emailNumber;
    }
    
    public final String getDeleteLabel() {
        return deleteLabel;
    }
}
