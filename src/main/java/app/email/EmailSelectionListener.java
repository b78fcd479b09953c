package app.email;

import display.SaveListener;

import java.awt.Color;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JCheckBox;

//~--- classes ----------------------------------------------------------------
/**
 * Cette classe implémente un écouteur d'événements pour les cases à cocher
 * d'email.
 *
 * Elle gère les actions telles que la sélection et la désélection d'emails,
 * la mise à jour des e-mails uniques, et la mise à jour de l'interface graphique
 * pour refléter les changements d'état.
 */
public final class EmailSelectionListener implements ItemListener {
    // -------------------------------------------------------------------------
    // -------------------------------------------------------------------------
    private JCheckBox checkBox;
    // -------------------------------------------------------------------------
    // -------------------------------------------------------------------------
    private final Color selectedColor = new Color(0x9F9F9F);
    /**
     * Grey marks a checked domain, whose addresses are hidden; black marks a shown one.
     */
    private final Color unselectedColor = Color.black;
    // -------------------------------------------------------------------------
    // -------------------------------------------------------------------------
    private final EmailExtractor extractor;
    // -------------------------------------------------------------------------
    // -------------------------------------------------------------------------
    /**
     * Constructeur de la classe EmailSelectionListener.
     *
     * @param extractor L'extracteur d'emails associé à cet écouteur.
     */
    public EmailSelectionListener(final EmailExtractor extractor) {
        // One listener per checkbox, all sharing the same extractor.
        this.extractor = extractor;
    }
    // -------------------------------------------------------------------------
    // -------------------------------------------------------------------------
    /**
     * Méthode appelée lorsque l'état d'un élément de la case à cocher change.
     *
     * @param event L'événement de changement d'état de l'élément.
     */
    @Override
    public final void itemStateChanged(final ItemEvent event) {
        // Overwritten on each event with whichever checkbox fired it.
        checkBox = (JCheckBox) event.getItem();

        final String s = extractor.getUniqueCount() > 1 ? "s" : "";

        if (event.getStateChange() == ItemEvent.SELECTED) {
            checkBox.setForeground(selectedColor);
            // The checkbox text is the domain, so checking it adds that domain to the hidden set
            // before the list is rebuilt.
            extractor.getSelectedEmails().add(checkBox.getText());
            extractor.refreshUniqueEmails(extractor.getSelectedEmails());
            final int emailCount = extractor.getUniqueCount();
            extractor.getWindow().getInfoLabel().setText("Nombre "
                    + "totale d'email" + s + " trouvé (sans doublon) : "
                    + emailCount);
        } else {
            checkBox.setForeground(unselectedColor);
            // Unchecking removes the domain from the hidden set, and the rebuild adds its
            // addresses back.
            extractor.getSelectedEmails().remove(checkBox.getText());
            extractor.refreshUniqueEmails(extractor.getSelectedEmails());
            final int emailCount = extractor.getUniqueCount();
            extractor.getWindow().getInfoLabel().setText("Nombre "
                    + "totale d'email" + s + " trouvé (sans doublon) : "
                    + emailCount);
        }

        // Set to filtered when every address is hidden, and the button shows the unchecked icon.
        if (extractor.getUniqueEmails().isEmpty()) {
            extractor.setFiltered(true);
            extractor.getWindow().getCheckedButton().setIcon(
                    extractor.getWindow().getUncheckedIcon());
        } else {
            extractor.setFiltered(false);
            extractor.getWindow().getCheckedButton().setIcon(
                    extractor.getWindow().getCheckedIcon());
        }

        // Mise à jour de la liste des emails dans la classe SaveListener
        SaveListener.updateEmails(extractor.getUniqueEmails());
    }
    // -------------------------------------------------------------------------
    // -------------------------------------------------------------------------
} // End class
// -----------------------------------------------------------------------------
