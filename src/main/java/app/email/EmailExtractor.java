package app.email;

import selrevia.EmailFinder;

import components.EmailRow;
import components.FileTableModel;

import extractor.FileUtils;
import extractor.OfficeExtractor;
import extractor.PdfExtractor;

import model.MainFrame;

import java.awt.Color;
import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.ResourceBundle;
import java.util.TreeSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.JCheckBox;
import javax.swing.JTextArea;

import org.apache.poi.openxml4j.exceptions.OpenXML4JException;
import org.apache.xmlbeans.XmlException;

/**
 * Classe d'extracteur d'emails.
 */
 public class EmailExtractor extends ExtractorBase {

    // Messages
    private static ResourceBundle messages;

    /** Table model contenant les données */
    protected FileTableModel table;

    // Ensembles pour stocker les emails et domaines uniques
    private final TreeSet<String> emails;
    /**
     * Holds the lowercase domain part of each found address. Being a TreeSet, it keeps one entry
     * per domain in sorted order, which is the order buildCheckBoxes lays out the checkboxes.
     */
    private final TreeSet domains;
    /**
     * Subset of emails whose domain is not in the selected set. refreshUniqueEmails only adds to
     * it and removes from it; reset() is the only place that empties it.
     */
    private final TreeSet uniqueEmails;

    // Lecteurs pour les différents types de fichiers
    private OfficeExtractor officeReader;
    /**
     * A new reader is created for each office or PDF file. These fields only hold the one for the
     * file in progress.
     */
    private PdfExtractor pdfReader;

    // Chemin du fichier en cours de lecture
    private String filePath;

    // Compteur de correspondances d'emails
    private int matchCount;

    // Zone de texte pour l'affichage des journaux
    private final JTextArea logArea;

    // Fenêtre principale
    private final MainFrame window;

    // Listes pour stocker les cases à cocher et leurs écouteurs
    private final ArrayList<JCheckBox> checkBoxes;
    /**
     * Kept parallel to checkBoxes: the listener at index i belongs to the checkbox at index i.
     */
    private final ArrayList<EmailSelectionListener> checkBoxListeners;

    // Indicateurs globaux
    protected static boolean running;

    // Indicateur de filtrage
    protected boolean filtered = false;
    /**
     * Static, so it is shared by every extractor. processFiles clears it first and sets it once
     * any row that is not finished gets processed.
     */
    protected static boolean busy;

    /**
     * Constructeur de la classe.
     *
     * @param table Modèle de tableau.
     * @param window Fenêtre principale.
     */
    public EmailExtractor(final FileTableModel table,
            final MainFrame window) {

        // The base constructor loads the status bundle and creates the selected-domain set.
        super();
        // The field is static, so each new extractor reloads it for every instance, using the
        // locale current at that moment.
        messages = ResourceBundle.getBundle("i18n/email_extract",
                EmailFinder.locale);

        // Initialise les ensembles
        emails = new TreeSet();
        domains = new TreeSet();
        uniqueEmails = new TreeSet();

        this.table = table;
        this.window = window;
        checkBoxes = new ArrayList();
        checkBoxListeners = new ArrayList();
        logArea = this.window.getLogArea();
        // Because running is static, this also makes checkActive return false for any other
        // extractor until something sets running again.
        running = false;
    }
// -----------------------------------------------------------------------------

    /**
     * Extrait les adresses e-mail des fichiers.
     */
    protected final void processFiles() throws IOException, OpenXML4JException, XmlException {

        // Stays false when every row is already finished, i.e. nothing was processed.
        busy = false;

        // Parcours des fichiers: boucle sur les lignes de la table de modèle
        for (int i = 0; i < table.getRows().size(); i++) {

            // Si le fichier est déjà traité, passe au suivant
            if (((EmailRow) table.getRows().get(i)).getStatus().equals(
                    messages.getString("finished"))) {
                // Finished rows are recognised only by their localized status text. A second call
                // therefore handles only new rows and rows left in another state.
                continue;
            }

            // Commence le traitement du fichier
            busy = true;

            ((EmailRow) table.getRows().get(i)).setStatus(messages.
                    getString("analyse"));
            table.fireTableDataChanged();

            filePath = ((EmailRow) table.getRows().get(i)).getFilePath();

            // Ignore les fichiers image et les fichiers inexistants
            if (FileUtils.isImageFile(filePath)
                    || !Files.isRegularFile(Paths.get(filePath))) {
                // Skips the progress update and the stop check at the end of the loop. The row
                // keeps its "analyse" status, so it is picked up again on the next call.
                continue;
            }

            // ------------------------------------------
            // Fichiers de type microsoft office
            // ------------------------------------------
            if (FileUtils.isOfficeFile(filePath)) {
                officeReader = new OfficeExtractor(filePath);
                // Counts every match in this file, duplicates included. It is not the number of
                // new unique addresses.
                matchCount = 0;

                try {

                    // Analyse le contenu du fichier
                    final String[] linesArray = (officeReader.extractText().replace(" ", "\n")).split(
                            "\n");

                    for (final String line : linesArray) {
                        // Vérifie si l'opération doit être interrompue
                        if (!checkActive()) {
                            // A false result has already cleared emails and domains and reset
                            // every row to pending. The stop check after this file then leaves the
                            // outer loop.
                            break;
                        }

                        // Lowercasing makes addresses that differ only in case collapse into one
                        // set entry.
                        extractEmails(line.toLowerCase());

                        // Called once per token, so the displayed count updates live. Each call
                        // refreshes the whole table.
                        setStatus(table, i, Integer.toString(matchCount));
                    }

                    // Affiche le nombre total de correspondances
                    setStatus(table, i, Integer.toString(matchCount));

                    // Enregistre la fin du traitement du fichier
                    ((EmailRow) table.getRows().get(i)).setStatus(
                            messages.getString("finished"));
                    // Scrolls the log to its last line.
                    logArea.setCaretPosition(logArea.getDocument().getLength());

                } catch (IOException | OpenXML4JException | XmlException | IllegalArgumentException e) {
                    ((EmailRow) table.getRows().get(i)).setStatus(
                            messages.getString("processing_error"));
                    ((EmailRow) table.getRows().get(i)).setEmailNumber(
                        messages.getString("invalid_file"));
                }
            } else {

                // ------------------------------------------
                // Fichiers de type pdf
                // ------------------------------------------
                if (FileUtils.isPdfFile(filePath)) {
                    pdfReader = new PdfExtractor(filePath);
                    matchCount = 0;

                    // Unlike the office branch, any exception here marks the file as unreadable.
                    try {

                        // Analyse le contenu du fichier
                        final String[] linesArray = (pdfReader.extractText().replace(" ", "\n")).split(
                                "\n");

                        for (final String line : linesArray) {
                            // Vérifie si l'opération doit être interrompue
                            if (!checkActive()) {
                                break;
                            }

                            extractEmails(line.toLowerCase());

                            setStatus(table, i, Integer.toString(matchCount));

                        }

                        // Affiche le nombre total de correspondances
                        setStatus(table, i, Integer.toString(matchCount));

                        // Enregistre la fin du traitement du fichier
                        ((EmailRow) table.getRows().get(i)).setStatus(
                                messages.getString("finished"));
                        logArea.setCaretPosition(logArea.getDocument().getLength());

                    } catch (Exception e) {
                        ((EmailRow) table.getRows().get(i)).setStatus(
                                messages.getString("processing_error"));
                        ((EmailRow) table.getRows().get(i)).setEmailNumber(
                                messages.getString("invalid_file"));
                    }
                } else {

                    // ------------------------------------------------------
                    // Pour les autres fichier classiques (txt, csv, ...)
                    // ------------------------------------------------------
                    matchCount = 0;
                    // Starts as null, so the finally block only closes a reader that was actually
                    // opened.
                    BufferedReader br = null;
                    String line;

                    try {
                        // FileReader decodes with the platform default charset.
                        br = new BufferedReader(new FileReader(filePath));

                        // Parcours des lignes du fichier
                        while ((line = br.readLine()) != null) {
                            // Vérifie si l'opération doit être interrompue
                            if (!checkActive()) {
                                break;
                            }

                            // Lines are not split on spaces here; extractEmails does its own split
                            // on spaces.
                            line = line.toLowerCase();
                            extractEmails(line);

                            setStatus(table, i, Integer.toString(matchCount));
                        }

                        // Affiche le nombre total de correspondances
                        setStatus(table, i, Integer.toString(matchCount));

                        // Enregistre la fin du traitement du fichier
                        ((EmailRow) table.getRows().get(i)).setStatus(
                                messages.getString("finished"));
                    } catch (IOException e) {
                        ((EmailRow) table.getRows().get(i)).setStatus(
                                messages.getString("processing_error"));
                        ((EmailRow) table.getRows().get(i)).setEmailNumber(
                                messages.getString("invalid_file"));
                    } finally {
                        // If close fails, the row is switched to processing_error even after it
                        // was marked finished.
                        try {
                            if (br != null) {
                                br.close();
                            }
                        } catch (IOException e) {
                            ((EmailRow) table.getRows().get(i)).setStatus(
                                    messages.getString("processing_error"));
                            ((EmailRow) table.getRows().get(i)).setEmailNumber(
                                    messages.getString("invalid_file"));
                        }
                        // Runs in finally, so the log scrolls to the end on success and on error
                        // alike.
                        logArea.setCaretPosition(logArea.getDocument().getLength());
                    }
                }
            }

            // Met à jour la progression
            final int totalFiles = table.getRows().size();
            // The float cast avoids integer division, which would stay at 0 until the last file.
            // Example: the 3rd of 4 files gives 3 / 4 * 100 = 75.
            final double progress = (float) (i + 1) / totalFiles * 100;
            window.getProgressBar().setValue((int) progress);
            window.repaint();

            // Stopping is honoured between files as well as between lines.
            if (!checkActive()) {
                break;
            }
        }

        // Progression de fin
        window.getProgressBar().setValue(100);
    }
// -----------------------------------------------------------------------------
// =============================================================================

    /**
     * Extrait les adresses e-mail du texte d'un fichier.
     *
     * @param word Le mot à analyser pour extraire les e-mails.
     */
    private void extractEmails(String word) {
        // Main pattern: a local part of 1 to 70 letters, digits, '.', '_' or '-', then a domain,
        // then a top-level label of 2 to 4 letters. A longer top-level label such as ".museum"
        // fails the closing word boundary, so that address is not found.
        final Pattern pattern;
        final Pattern domainPattern;
        Matcher matcher;
        Matcher domainMatcher;

        // Patterns
        pattern = Pattern.compile(
                "(\\b[a-zA-Z0-9._-]{1,70}@[A-Za-z0-9.-]+\\.[a-zA-Z]{2,4}\\b)",
                Pattern.CASE_INSENSITIVE | Pattern.MULTILINE | Pattern.DOTALL);
        domainPattern = Pattern.compile(".*\\b@([a-zA-Z0-9._-]+.[a-zA-Z._-]+)\\b.*",
                Pattern.CASE_INSENSITIVE);

        for (String part : word.split(" ")) {
            matcher = pattern.matcher(part.replace("\\n", " ").replace(
                    "\\r", " "));
            // A token may hold several addresses; each one found is counted and logged.
            while (matcher.find()) {
                final String email = matcher.group(1);
                matchCount++;

                // Affiche l'email et l'ajoute à l'ensemble sans doublon
                logArea.append(email + "\n");
                emails.add(email);
                try {
                    // Swing rejects a caret position past the end of the document. That error is
                    // ignored so logging never interrupts extraction.
                    logArea.setCaretPosition(logArea.getCaretPosition() + matcher.group(
                            1).length());
                } catch (IllegalArgumentException e) {
                }

                // Extraction des domaines
                domainMatcher = domainPattern.matcher(matcher.group(1).toLowerCase());
                // matches() needs the whole address to fit the domain pattern; otherwise no domain
                // is recorded.
                if (domainMatcher.matches()) {
                    domains.add(domainMatcher.group(1));
                }
            }
        }
    }
// -----------------------------------------------------------------------------
// =============================================================================

    /**
     * Obtient le nombre d'adresses e-mail uniques.
     *
     * @return Le nombre d'adresses e-mail uniques.
     */
    public final int getEmailCount() {
        // Unique addresses across all files, unlike the per-file matchCount.
        return emails.size();
    }
// -----------------------------------------------------------------------------

    /**
     * Obtient la fenêtre principale.
     *
     * @return La fenêtre principale.
     */
    public final MainFrame getWindow() {
        return window;
    }
// -----------------------------------------------------------------------------

    /**
     * Obtient l'ensemble complet d'adresses e-mail avant filtrage.
     *
     * @return Le ensemble des adresses e-mail.
     */
    public final TreeSet<String> getEmails() {
        // Returns the live set, not a copy. Callers that change it change the extractor's data.
        return emails;
    }
// -----------------------------------------------------------------------------

    /**
     * Obtient l'ensemble des domaines d'adresses e-mail.
     *
     * @return Le ensemble des domaines d'adresses e-mail.
     */
    public final TreeSet getDomains() {
        return domains;
    }
// -----------------------------------------------------------------------------

    /**
     * Obtient l'ensemble des adresses e-mail uniques après filtrage.
     *
     * @return L'ensemble des adresses e-mail uniques.
     */
    public final TreeSet getUniqueEmails() {
        return uniqueEmails;
    }
// -----------------------------------------------------------------------------

    /**
     * Obtient le nombre d'adresses e-mail uniques.
     *
     * @return Le nombre d'adresses e-mail uniques.
     */
    public final int getUniqueCount() {
        return uniqueEmails.size();
    }
// -----------------------------------------------------------------------------

    /**
     * Obtient la liste des cases à cocher associées aux domaines d'adresses
     * e-mail.
     *
     * @return La liste des cases à cocher.
     */
    public final ArrayList<JCheckBox> getCheckBoxes() {
        return checkBoxes;
    }
// -----------------------------------------------------------------------------

    /**
     * Obtient la liste des écouteurs associés aux cases à cocher des domaines.
     *
     * @return La liste des écouteurs.
     */
    public final ArrayList<EmailSelectionListener> getCheckBoxListeners() {
        return checkBoxListeners;
    }
// -----------------------------------------------------------------------------

    /**
     * Définit l'état de filtrage des adresses e-mail.
     *
     * @param filter `true` si les adresses e-mail sont filtrées, `false`
     * sinon.
     */
    public final void setFiltered(final boolean filter) {
        filtered = filter;
    }
// -----------------------------------------------------------------------------
// =============================================================================

    /**
     * Vérifie si l'extraction est active.
     *
     * @return `true` si l'extraction est active, sinon `false`.
     */
    protected final boolean checkActive() {
        // Not just a check. When stopped, it resets every row to pending, clears emails and
        // domains, and empties the log and the preview grid. It repeats this on every call while
        // stopped. uniqueEmails, the checkbox lists and the selected domains are left as they are.
        if (!running) {
            for (int i = 0; i < table.getRows().size(); i++) {
                ((EmailRow) table.getRows().get(i)).setEmailNumber(
                        messages.getString("pending"));
                ((EmailRow) table.getRows().get(i)).setStatus(
                        messages.getString("pending"));
            }
            emails.clear();
            domains.clear();
            logArea.setText("");
            window.getPreviewGrid().removeAll();
            return false;
        }
        return true;

    }
// -----------------------------------------------------------------------------
// =============================================================================

    /**
     * Construit les cases à cocher pour les domaines d'adresses e-mail trouvés.
     *
     * Cette méthode parcourt les domaines d'adresses e-mail trouvés et
     * crée une case à cocher pour chaque domaine. Chaque case à cocher est
     * associée à un écouteur pour réagir aux changements d'état. Les cases à
     * cocher sont ensuite ajoutées à l'interface utilisateur de la fenêtre
     * principale pour permettre à l'utilisateur de sélectionner ou désélectionner
     * les domaines lors de la prévisualisation des e-mails.
     *
     */
    protected final void buildCheckBoxes() {
        // Appends to the existing lists without clearing them, so a second call duplicates the
        // checkboxes unless reset() ran in between. Each checkbox gets its own listener.
        EmailSelectionListener listener;

        // Parcourt la liste des domaines
        Iterator it = domains.iterator();

        // Crée une checkbox pour chaque domaine
        while (it.hasNext()) {
            String domain = (String) it.next();
            JCheckBox checkBox = new JCheckBox(domain);

            // Associe un écouteur d'événement spécifique pour chaque checkbox
            listener = new EmailSelectionListener(this);

            // Ajoute la checkbox et son écouteur à des listes respectives
            checkBoxes.add(checkBox);
            checkBoxListeners.add(listener);

            // Configure la checkbox
            checkBox.setFocusPainted(false);

            checkBox.addItemListener(listener);
            checkBox.setBackground(Color.WHITE);

            // Ajoute la checkbox à la fenêtre principale
            window.getPreviewGrid().add(checkBox);
        }
    }
// -----------------------------------------------------------------------------

    /**
     * Rafraîchit la liste des emails uniques.
     *
     * @param filterDomains : Ensemble de domaines à filtrer.
     */
    protected final void refreshUniqueEmails(TreeSet filterDomains) {
        // Efface le contenu de logArea
        window.getLogArea().setText("");

        // Pour chaque email de l'ensemble des emails trouvés
        for (Object emailObj : emails) {
            final String email = (String) emailObj;
            // Addresses come from the main pattern, whose character classes exclude '@'. So the
            // last '@' is the only one.
            final int index = email.lastIndexOf("@");
            final String domain = email.substring(index + 1, email.length());

            // Si le domaine de l'email n'est pas filtré
            // ==> Il est affichable
            if (!filterDomains.contains(domain.toLowerCase())) {
                // Ajouter à la liste des ",uniqueEmails"
                uniqueEmails.add(email);
                // Ajouter à la fenêtre d'affichage (window)
                window.getLogArea().append(email + "\n");
            } else {
                // Sinon l'email est retiré de la liste des emails uniques
                uniqueEmails.remove(email);
                if (uniqueEmails.contains(email)) {
                    window.getLogArea().append(email + "\n");
                }
            }
        }
    }
// -----------------------------------------------------------------------------
// =============================================================================

    /**
     * Réinitialise l'extracteur d'emails.
     */
    protected final void reset() throws IOException, OpenXML4JException, XmlException {
        // Clears the rows, results, checkboxes and selected domains. The static running and busy
        // flags are left as they are.
        table.clearRows();
        domains.clear();
        emails.clear();
        uniqueEmails.clear();
        checkBoxListeners.clear();
        checkBoxes.clear();
        getSelectedEmails().clear();
        logArea.setText("");
        window.getPreviewGrid().removeAll();
        // After removeAll, the grid has to be laid out and painted again to show it empty.
        window.revalidate();
        window.repaint();
    }
// -----------------------------------------------------------------------------
// -----------------------------------------------------------------------------
}
// *****************************************************************************
// +---------+
// + EOF   + - EmailExtractor.java
// +---------+
// *****************************************************************************
