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
    private String fileStatus;
    private String emailStatus;
    private String email;
    
    public EmailRow(String email) {
        
        bundle = ResourceBundle.getBundle("i18n/table_data_model", 
                
                EmailFinder.locale);
        
        this.emailStatus = bundle.getString("pending");
        this.fileStatus = bundle.getString("pending");
        this.deleteLabel = bundle.getString("delete");
        this.email = email;
    }

    public final String getEmail() {
        return email;
    }

    public final void setEmail(String email) {
        this.email = email;
    }
    
    public final String getEmailStatus() {
        return emailStatus;
    }

    public final void setEmailStatus(String emailStatus) {
        this.emailStatus = emailStatus;
    }

    public final String getFileStatus() {
        return fileStatus;
    }

    public final void setFileStatus(String fileStatus) {
        this.fileStatus = fileStatus;
    }
    
    public final String getDeleteLabel() {
        return deleteLabel;
    }
}
