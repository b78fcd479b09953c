package app.email;

import selrevia.EmailFinder;

import components.EmailRow;
import components.FileTableModel;

import java.util.ResourceBundle;
import java.util.TreeSet;

/**
 * Classe de base de l'extracteur d'emails.
 *
 */
public class ExtractorBase {
    // -------------------------------------------------------------------------
    // Globals
    // -------------------------------------------------------------------------
    private static ResourceBundle statusMessages;
    /**
     * Holds domain strings, the texts of checked boxes, which refreshUniqueEmails uses as domains
     * to hide.
     */
    private final TreeSet selectedEmails;
// -----------------------------------------------------------------------------
// -----------------------------------------------------------------------------

    /**
     * Constructeur de la classe ExtractorBase.
     */
    public ExtractorBase() {
        super();
        // Static, so it is reloaded by every construction, for all instances.
        statusMessages = ResourceBundle.getBundle("i18n/emails_update_model",
                EmailFinder.locale);
        selectedEmails = new TreeSet();
    }
// ==============================================================================
// ==============================================================================

    /**
     * Définit le statut d'un fichier dans la table du modèle.
     *
     * @param table : modèle de tableau associé à l'extracteur.
     * @param row : indice de la ligne dans la table.
     * @param count : chaîne représentant le nombre de correspondances pour le fichier.
     */
    protected static void setStatus(FileTableModel table, int row, String count) {
        ((EmailRow) table.getRows().get(row)).setStatus(
                statusMessages.getString("proccess"));
        ((EmailRow) table.getRows().get(row)).setEmailNumber(count);
        // Refreshes the whole table on every call, and callers invoke this once per token. The
        // status set here is overwritten with "finished" once a file completes.
        table.fireTableDataChanged();
    }
// -----------------------------------------------------------------------------
// ==============================================================================

    public final TreeSet getSelectedEmails() {
        // Returns the live set; the selection listener and reset() change it in place.
        return selectedEmails;
    }
// -----------------------------------------------------------------------------
// -----------------------------------------------------------------------------
}
// ******************************************************************************
// +--------------+
// + EOF      + - ExtractorBase.java
// +--------------+
// ******************************************************************************
