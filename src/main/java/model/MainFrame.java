/*
 * Builds and shows the main window: a file-system tree and a file table side by side on top, and
 * an info label, a progress bar, a read-only log area and a three-column preview grid below. The
 * constructor creates every widget, wires the listeners, lays the panels out with two
 * GroupLayouts, runs the activation check and ends by making the frame visible. setExtracting
 * switches the frame between its idle and extracting states by detaching or reattaching the input
 * listeners and the drop handler. The getters hand the label, bar, log, grid, buttons, icons,
 * combo and language menu to the code that updates them while files are processed.
 */
package model;

import selrevia.EmailFinder;

import actions.ExtractorActionListener;
import actions.LanguageChangeListener;
import actions.MenuActionListener;

import activation.ActivationManager;

import components.FileDropHandler;
import components.FileTableModel;
import components.HeaderClickListener;
import components.RemoveButtonRenderer;
import components.RemoveCellRenderer;
import components.RowClickListener;

import display.IconListCellRenderer;
import display.SaveListener;

import filetree.DoubleClickListener;
import filetree.FileTreeCellRenderer;
import filetree.FileTreeNode;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridLayout;
import java.io.IOException;
import java.net.SocketException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.ResourceBundle;

import javax.imageio.ImageIO;
import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.DropMode;
import javax.swing.GroupLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JTree;
import javax.swing.SwingConstants;
import javax.swing.border.EmptyBorder;

/**
 * une instance de MainFrame = fenetre principale de l'application
 */
public final class MainFrame extends JFrame {

    /**
     * Static and reassigned by each constructor call, so every frame shares the bundle last
     * loaded. Labels are read from it once during construction, but setExtracting reads the
     * "cancel" and "extract" keys again on every call.
     */
    private static ResourceBundle messages;

    private final JPanel contentPanel;
    private final JPanel buttonPanel;
    private final JPanel bottomPanel;
    private final JPanel previewContainer;
    private final JPanel previewGrid;

    private final GroupLayout contentLayout;
    private final GroupLayout bottomLayout;
    private final GridLayout previewLayout;

    private final ImageIcon playIcon;
    private final ImageIcon stopIcon;
    private final ImageIcon saveIcon;
    private final ImageIcon csvIcon;
    private final ImageIcon txtIcon;
    private final ImageIcon hazardIcon;
    private final ImageIcon checkedIcon;
    private final ImageIcon uncheckedIcon;
    private final ImageIcon aboutIcon;

    private final JButton extractButton;
    private final JButton resetButton;
    private final JButton checkedButton;
    private final JComboBox formatCombo;

    private final JTree fileTree;
    private final FileTreeNode rootNode;
    private final JScrollPane treeScroll;
    private final JScrollPane tableScroll;
    private final JScrollPane textScroll;
    private final JScrollPane previewScroll;

    private final JLabel infoLabel;
    private final JProgressBar progressBar;

    /**
     * The first header is a single space. The two getColumn(" ") lookups below find that column by
     * this exact identifier, and JTable.getColumn throws IllegalArgumentException if no column
     * matches it.
     */
    private final String[] columnNames;
    /**
     * Backing list handed to FileTableModel together with this frame.
     */
    private final List rows;
    private final FileTableModel tableModel;
    private final JTable table;

    private final JSplitPane topSplit;
    private final JSplitPane mainSplit;
    private final JSplitPane bottomSplit;

    private final JTextArea logArea;

    private final Font logFont;

    private final ExtractorActionListener buttonListener;
    private final DoubleClickListener treeMouseListener;
    private final HeaderClickListener headerListener;
    private final RowClickListener tableMouseListener;
    private final FileDropHandler dropHandler;

    /**
     * Keys are exactly the three strings added to formatCombo, so the icon renderer can be given
     * one entry per combo item.
     */
    private final Map formatIcons;

    private final SaveListener formatListener;

    private final ResizeInstaller resizeInstaller;

    private final ActivationManager activation;

    private final JMenuBar menuBar;
    private final JMenu helpMenu;
    private final JMenu languageMenu;

    private final JMenuItem faqItem;
    private final JMenuItem homeItem;
    private final JMenuItem aboutItem;
    private final JMenuItem buyItem;
    private final JMenuItem activateItem;
    private final JMenuItem frenchItem;
    private final JMenuItem englishItem;

    private final MenuActionListener helpListener;

    private final LanguageChangeListener languageListener;

    /**
     * constructeur
     * @throws IOException
     */
    public MainFrame() throws IOException {
        // Base title. The trial suffix is appended to it below when the product is not activated.
        super("Email Finder V2");

        // Must run before any messages.getString call below, because every localized label in the
        // constructor reads from this bundle.
        MainFrame.messages = ResourceBundle.getBundle("i18n/window", EmailFinder.locale);

        // Each image path must exist on the classpath. ImageIcon rejects a null URL, so one
        // missing resource makes the constructor fail.
        playIcon = new ImageIcon(getClass().getResource("/media/play.png"));
        stopIcon = new ImageIcon(getClass().getResource("/media/stop.png"));
        saveIcon = new ImageIcon(getClass().getResource("/media/save.png"));
        csvIcon = new ImageIcon(getClass().getResource("/media/csv.png"));
        txtIcon = new ImageIcon(getClass().getResource("/media/txt2.png"));
        hazardIcon = new ImageIcon(getClass().getResource("/media/hazard.png"));
        checkedIcon = new ImageIcon(getClass().getResource("/media/checked.png"));
        uncheckedIcon = new ImageIcon(getClass().getResource("/media/unchecked.png"));
        aboutIcon = new ImageIcon(getClass().getResource("/media/about.png"));

        // Created with no text or icon. The call to setExtracting(false) near the end of the
        // constructor gives it the play icon and the "extract" label.
        extractButton = new JButton();
        formatCombo = new JComboBox();
        resetButton = new JButton(messages.getString("reset"), hazardIcon);

        contentPanel = new JPanel();
        buttonPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
        contentLayout = new GroupLayout(contentPanel);

        // The no-argument node has no file of its own and lists the file-system roots as its
        // children. Hiding the tree root below makes those roots the top-level entries.
        rootNode = new FileTreeNode();
        fileTree = new JTree(rootNode);
        treeScroll = new JScrollPane(fileTree);

        infoLabel = new JLabel(messages.getString("info_message"));
        progressBar = new JProgressBar();

        columnNames = new String[]{" ", messages.getString("f_name"), messages.getString("status"), messages.getString("email_number")};
        rows = new ArrayList();
        // The table model gets a reference to this frame as well as the rows and column names.
        tableModel = new FileTableModel(rows, columnNames, this);
        table = new JTable(tableModel);
        tableScroll = new JScrollPane(table);
        topSplit = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, treeScroll, tableScroll);

        logArea = new JTextArea();
        textScroll = new JScrollPane(logArea);
        previewContainer = new JPanel();
        previewGrid = new JPanel();
        // Zero rows and three columns, so the grid keeps three columns and adds rows as items are
        // added.
        previewLayout = new GridLayout(0, 3);
        previewScroll = new JScrollPane(previewContainer);
        bottomSplit = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, textScroll, previewScroll);

        checkedButton = new JButton(checkedIcon);

        logFont = new Font("Arial", Font.PLAIN, 12);

        bottomPanel = new JPanel();
        mainSplit = new JSplitPane(JSplitPane.VERTICAL_SPLIT, topSplit, bottomPanel);
        bottomLayout = new GroupLayout(bottomPanel);

        formatIcons = new HashMap();

        menuBar = new JMenuBar();
        helpMenu = new JMenu();
        languageMenu = new JMenu();
        englishItem = new JMenuItem("English");
        frenchItem = new JMenuItem("Français");
        homeItem = new JMenuItem(messages.getString("home"));
        faqItem = new JMenuItem(messages.getString("faq"));
        aboutItem = new JMenuItem(messages.getString("about"));
        buyItem = new JMenuItem(messages.getString("buy"));
        activateItem = new JMenuItem(messages.getString("activate"));

        // The extract, reset and checked buttons all share this one listener instance. Each button
        // is given a distinct name through setName further down.
        buttonListener = new ExtractorActionListener(tableModel, this);
        // On a double click, the selected tree node's path is read. If it is a regular file, it is
        // appended to the table model as a new last row.
        treeMouseListener = new DoubleClickListener(fileTree, tableModel, table);
        headerListener = new HeaderClickListener(table, tableModel);
        tableMouseListener = new RowClickListener(table, tableModel);

        formatListener = new SaveListener(this);

        helpListener = new MenuActionListener();

        languageListener = new LanguageChangeListener();

        dropHandler = new FileDropHandler(table, tableModel);

        resizeInstaller = new ResizeInstaller(this);

        // Roots are shown with their system display name, cached per file. Every other node shows
        // its plain file name, and icons are cached by that shown name.
        fileTree.setCellRenderer(new FileTreeCellRenderer());
        fileTree.setRootVisible(false);
        // Dragging from the tree works together with the INSERT_ROWS drop mode on the table. The
        // drop handler is attached to the table only while the frame is in the idle state.
        fileTree.setDragEnabled(true);
        fileTree.setBorder(new EmptyBorder(5, 5, 5, 5));

        treeScroll.setBorder(new EmptyBorder(0, 0, 0, 0));
        treeScroll.setPreferredSize(new Dimension(350, 250));

        tableScroll.setBorder(new EmptyBorder(0, 0, 0, 0));
        tableScroll.setPreferredSize(new Dimension(350, 250));

        textScroll.setPreferredSize(new Dimension(350, 250));
        textScroll.setBorder(new EmptyBorder(0, 0, 0, 0));

        previewScroll.setPreferredSize(new Dimension(350, 250));
        previewScroll.setBorder(new EmptyBorder(0, 0, 0, 0));

        infoLabel.setBackground(new Color(0x00AFF0));
        infoLabel.setOpaque(true);
        infoLabel.setForeground(Color.white);
        infoLabel.setHorizontalAlignment(SwingConstants.CENTER);
        infoLabel.setBorder(new EmptyBorder(0, 0, 0, 0));

        progressBar.setForeground(new Color(0x11BD09));
        progressBar.setStringPainted(true);
        progressBar.setBorder(BorderFactory.createEmptyBorder(1, 1, 1, 1));
        progressBar.setOpaque(true);
        progressBar.setBorderPainted(true);
        progressBar.setString("");
        // Hidden at startup. Other code reaches it through getProgressBar.
        progressBar.setVisible(false);
        progressBar.setBorder(new EmptyBorder(0, 0, 0, 0));

        extractButton.setFocusPainted(false);
        extractButton.setBorder(new EmptyBorder(7, 10, 7, 10));
        extractButton.setCursor(new Cursor(Cursor.HAND_CURSOR));
        extractButton.setName("extractor");

        resetButton.setFocusPainted(false);
        resetButton.setBorder(new EmptyBorder(7, 10, 7, 10));
        resetButton.setCursor(new Cursor(Cursor.HAND_CURSOR));
        resetButton.setName("reset");
        // The reset and checked buttons start hidden. They are reachable through getResetButton
        // and getCheckedButton.
        resetButton.setVisible(false);

        checkedButton.setFocusPainted(false);
        checkedButton.setBorder(new EmptyBorder(7, 10, 7, 10));
        checkedButton.setCursor(new Cursor(Cursor.HAND_CURSOR));
        checkedButton.setName("checked");
        checkedButton.setVisible(false);

        formatIcons.put(messages.getString("save"), saveIcon);
        formatIcons.put(".csv", csvIcon);
        formatIcons.put(".txt", txtIcon);

        formatCombo.setCursor(new Cursor(Cursor.HAND_CURSOR));
        formatCombo.setPreferredSize(new Dimension(125, 28));
        formatCombo.addItem(messages.getString("save"));
        formatCombo.addItem(".csv");
        formatCombo.addItem(".txt");
        formatCombo.setRenderer(new IconListCellRenderer(formatIcons));
        // Added only after the three items are in place. Adding the first item to an empty
        // JComboBox selects it and fires an action event, so an earlier registration would call
        // the save listener during setup.
        formatCombo.addActionListener(formatListener);

        contentPanel.setBackground(new Color(0xC9C9C9));

        buttonPanel.add(extractButton);
        buttonPanel.add(formatCombo);
        buttonPanel.add(resetButton);
        buttonPanel.add(checkedButton);
        buttonPanel.setBackground(new Color(0xEDEDED));

        bottomPanel.add(infoLabel);

        previewContainer.setLayout(new BorderLayout());
        // The grid is placed at PAGE_START of a BorderLayout, so its rows keep their preferred
        // height and are not stretched to fill the scroll pane.
        previewContainer.add(previewGrid, BorderLayout.PAGE_START);
        previewContainer.setBackground(Color.white);

        previewGrid.setLayout(previewLayout);
        previewGrid.setBackground(Color.white);

        // Disabled so the user cannot edit it or put a caret in it. The disabled text colour is
        // forced to black so the log stays readable instead of greyed out.
        logArea.setEnabled(false);
        logArea.setEditable(false);
        logArea.setDisabledTextColor(Color.BLACK);
        logArea.setFont(logFont);

        topSplit.setDividerSize(8);
        // A proportional divider location does nothing until the split pane is realized on screen.
        // The overridden validate therefore applies 0.5 again to topSplit and bottomSplit each
        // time the frame is validated.
        topSplit.setDividerLocation(0.5);
        topSplit.setContinuousLayout(true);
        topSplit.setBorder(new EmptyBorder(0, 0, 0, 0));

        mainSplit.setDividerLocation(0.5);
        mainSplit.setDividerSize(8);
        mainSplit.setContinuousLayout(true);
        mainSplit.setBorder(new EmptyBorder(0, 0, 0, 0));

        bottomSplit.setDividerLocation(0.5);
        bottomSplit.setDividerSize(8);
        bottomSplit.setContinuousLayout(true);
        bottomSplit.setBorder(new EmptyBorder(0, 0, 0, 0));

        table.setBackground(new Color(0xFFFFFF));
        table.getTableHeader().setBackground(new Color(0xFFFFFF));
        table.getTableHeader().setForeground(new Color(0x0));
        table.getTableHeader().setOpaque(false);

        // The column named " " gets a custom header renderer here and a custom cell renderer
        // below. Column 0 is also capped at 30 pixels and made non-resizable.
        table.getColumn(" ").setHeaderRenderer(new RemoveButtonRenderer());

        table.setDropMode(DropMode.INSERT_ROWS);
        table.setFillsViewportHeight(true);
        table.setShowHorizontalLines(true);
        table.setShowVerticalLines(false);
        table.setGridColor(new Color(0xE7E7E7));
        // Thirty-pixel rows, with seven pixels of horizontal spacing between cells.
        table.setRowHeight(30);
        table.setIntercellSpacing(new Dimension(7, 0));

        table.getColumn(" ").setCellRenderer(new RemoveCellRenderer());
        table.getColumnModel().getColumn(0).setMaxWidth(30);
        table.getColumnModel().getColumn(0).setResizable(false);
        // Row and cell selection are turned off and the table cannot take focus, so clicks reach
        // the mouse listeners without any visible selection.
        table.setRowSelectionAllowed(false);
        table.setCellSelectionEnabled(false);
        table.setFocusable(false);
        table.setBorder(new EmptyBorder(0, 0, 0, 0));

        extractButton.addActionListener(buttonListener);
        resetButton.addActionListener(buttonListener);
        checkedButton.addActionListener(buttonListener);

        activation = new ActivationManager();

        // The glue fills the free width, which pushes the language and help menus to the right end
        // of the bar.
        menuBar.add(Box.createHorizontalGlue());

        menuBar.add(languageMenu);
        languageMenu.setText(messages.getString("language"));
        languageMenu.setCursor(new Cursor(Cursor.HAND_CURSOR));
        languageMenu.add(englishItem);
        languageMenu.add(frenchItem);

        englishItem.addActionListener(languageListener);
        frenchItem.addActionListener(languageListener);

        menuBar.add(helpMenu);
        menuBar.setBorder(new EmptyBorder(0, 0, 0, 0));
        helpMenu.setIcon(aboutIcon);
        helpMenu.setCursor(new Cursor(Cursor.HAND_CURSOR));
        helpMenu.add(homeItem);
        helpMenu.add(faqItem);
        helpMenu.add(aboutItem);
        helpMenu.addSeparator();
        helpMenu.add(buyItem);

        homeItem.addActionListener(helpListener);
        homeItem.setName("home");

        faqItem.addActionListener(helpListener);
        faqItem.setName("faq");

        aboutItem.addActionListener(helpListener);
        aboutItem.setName("about");

        buyItem.addActionListener(helpListener);
        buyItem.setName("buy");

        // When the product is not activated, the user is asked for a key. The "activate" item is
        // added to the help menu only if that prompt returns without an UnknownHostException or
        // SocketException; on either exception an error dialog is shown instead. In both cases the
        // trial suffix is appended to the title.
        if (!activation.isActivated()) {
            try {
                activation.promptForKey();

                helpMenu.add(activateItem);
                activateItem.addActionListener(helpListener);
                activateItem.setName("activate");
            } catch (UnknownHostException | SocketException e) {
                JOptionPane.showMessageDialog(null, MainFrame.messages.getString("internet_error"), "Email Finder activation", JOptionPane.ERROR_MESSAGE);
            }

            this.setTitle(this.getTitle() + " | " + MainFrame.messages.getString("trial_title"));
        }

        // Each row spans the full width. The menu bar's preferred width is 100 and its maximum is
        // Short.MAX_VALUE, so it stretches with the window.
        contentLayout.setHorizontalGroup(contentLayout.createParallelGroup(GroupLayout.Alignment.LEADING)

                .addGroup(contentLayout.createSequentialGroup()
                        .addComponent(menuBar, GroupLayout.PREFERRED_SIZE, 100, Short.MAX_VALUE))

                .addGroup(contentLayout.createSequentialGroup()
                        .addComponent(buttonPanel))

                .addGroup(contentLayout.createSequentialGroup()
                        .addComponent(mainSplit)
                )
        );

        // From top to bottom: the menu bar fixed at 20 pixels, a 1-pixel gap, the button panel
        // fixed at 40 pixels, another 1-pixel gap, then mainSplit taking whatever height is left.
        contentLayout.setVerticalGroup(contentLayout.createParallelGroup(GroupLayout.Alignment.LEADING)

                .addGroup(contentLayout.createSequentialGroup()
                        .addComponent(menuBar, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE)
                        .addGap(1)
                        .addComponent(buttonPanel, GroupLayout.PREFERRED_SIZE, 40, GroupLayout.PREFERRED_SIZE)
                        .addGap(1)
                        .addComponent(mainSplit)
                )
        );

        contentPanel.setLayout(contentLayout);

        // The info label and the progress bar stretch to the full width, just like bottomSplit.
        bottomLayout.setHorizontalGroup(bottomLayout.createParallelGroup(GroupLayout.Alignment.LEADING)

                .addGroup(bottomLayout.createSequentialGroup()
                        .addComponent(infoLabel, GroupLayout.PREFERRED_SIZE, 100, Short.MAX_VALUE)
                )

                .addGroup(bottomLayout.createSequentialGroup()
                        .addComponent(progressBar, GroupLayout.PREFERRED_SIZE, 100, Short.MAX_VALUE)
                )

                .addGroup(bottomLayout.createSequentialGroup()
                        .addComponent(bottomSplit)
                )
        );

        // Heights from top to bottom: info label 17, progress bar 7, a 1-pixel gap, then
        // bottomSplit fills the rest. While the progress bar is hidden, GroupLayout by default
        // gives it no space.
        bottomLayout.setVerticalGroup(bottomLayout.createParallelGroup(GroupLayout.Alignment.LEADING)

                .addGroup(bottomLayout.createSequentialGroup()
                        .addComponent(infoLabel, GroupLayout.PREFERRED_SIZE, 17, GroupLayout.PREFERRED_SIZE)
                        .addComponent(progressBar, GroupLayout.PREFERRED_SIZE, 7, GroupLayout.PREFERRED_SIZE)
                        .addGap(1)
                        .addComponent(bottomSplit)
                )
        );

        bottomPanel.setLayout(bottomLayout);

        // Puts the frame in the idle state, which attaches each mouse listener and the drop
        // handler exactly once. Component listener lists do not drop duplicates, so callers must
        // alternate true and false; two false calls in a row would register every listener twice.
        setExtracting(false);

        setContentPane(contentPanel);
        setMinimumSize(new Dimension(250, 200));

        // pack sizes the frame from its preferred sizes, and a null argument to
        // setLocationRelativeTo centres it on the screen.
        pack();
        setLocationRelativeTo(null);
        setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);

        // The installed listener records the width and height on each resize. When a later move
        // event finds a different size, it calls invalidate and then validate, which also puts the
        // two dividers back at the middle.
        resizeInstaller.installResizeListener();

        // A failure to read the window icon is ignored, and the frame is still shown with the
        // default icon.
        try {
            setIconImage(ImageIO.read(getClass().getResource("/media/email-finder.png")));
        } catch (IOException ignore) {}

        // Construction ends by showing the window, so creating a MainFrame is enough to put it on
        // screen.
        setVisible(true);
    }

    /**
     * validate revalide la fenetre et recentre les separateurs
     */
    @Override
    public final void validate() {
        // Lays out the frame first, then puts the top and bottom dividers back at half width. Any
        // divider the user has dragged is therefore reset on each validation; mainSplit is not
        // re-centred here.
        super.validate();
        this.topSplit.setDividerLocation(0.5);
        this.bottomSplit.setDividerLocation(0.5);
    }

    /**
     * setExtracting applique la configuration pour la phase d'extraction
     *               dans la fenetre principale
     * @param isExtracting - boolean
     */
    public final void setExtracting(boolean isExtracting) {

        // While extracting, the tree double click, header clicks, row clicks and file drops are
        // all disabled, so the table rows cannot change under the running extraction. The extract
        // button becomes a cancel button with the stop icon.
        if (isExtracting) {
            fileTree.removeMouseListener(treeMouseListener);
            table.getTableHeader().removeMouseListener(headerListener);
            table.removeMouseListener(tableMouseListener);
            table.setTransferHandler(null);
            extractButton.setIcon(stopIcon);
            extractButton.setText(messages.getString("cancel"));
        } else {
            // Returns to the idle state by reattaching the same listener and handler instances
            // that the extracting branch removed, and by restoring the play icon and the "extract"
            // label.
            fileTree.addMouseListener(treeMouseListener);
            table.getTableHeader().addMouseListener(headerListener);
            table.addMouseListener(tableMouseListener);
            table.setTransferHandler(dropHandler);
            extractButton.setIcon(playIcon);
            extractButton.setText(messages.getString("extract"));
        }
    }

    /**
     * getInfoLabel renvoie le message d'information
     * @return JLabel
     */
    public final JLabel getInfoLabel() {
        return infoLabel;
    }

    /**
     * getProgressBar renvoie la barre de progression
     * @return JProgressBar
     */
    public final JProgressBar getProgressBar() {
        return progressBar;
    }

    /**
     * getLogArea renvoie la zone de texte du bas de la fenetre
     * @return JTextArea
     */
    public final JTextArea getLogArea() {
        return logArea;
    }

    /**
     * getPreviewGrid renvoie le panneau en grille du bas de la fenetre
     * @return JPanel
     */
    public final JPanel getPreviewGrid() {
        // Items added to this panel are laid out three per row, as set up in the constructor.
        return previewGrid;
    }

    /**
     * getResetButton renvoie le bouton de reinitialisation
     * @return JButton
     */
    public final JButton getResetButton() {
        return resetButton;
    }

    /**
     * getCheckedButton renvoie le bouton "checked"
     * @return JButton
     */
    public final JButton getCheckedButton() {
        return checkedButton;
    }

    /**
     * getCheckedIcon renvoie l'icone cochee
     * @return ImageIcon
     */
    public final ImageIcon getCheckedIcon() {
        return checkedIcon;
    }

    /**
     * getUncheckedIcon renvoie l'icone non cochee
     * @return ImageIcon
     */
    public final ImageIcon getUncheckedIcon() {
        return uncheckedIcon;
    }

    /**
     * getFormatCombo renvoie la combo box de format de sauvegarde
     * @return JComboBox
     */
    public final JComboBox getFormatCombo() {
        return formatCombo;
    }

    /**
     * getLanguageMenu renvoie le menu de changement de langue
     * @return JMenu
     */
    public final JMenu getLanguageMenu() {
        return languageMenu;
    }
}
