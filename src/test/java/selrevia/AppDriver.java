package selrevia;

import components.FileTableModel;
import model.MainFrame;

import java.awt.AWTException;
import java.awt.Component;
import java.awt.Container;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Robot;
import java.awt.Window;
import java.awt.event.InputEvent;
import java.nio.file.Path;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JMenu;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.JTree;
import javax.swing.SwingUtilities;

/**
 * Drives the program as its user would: starts it, answers the activation
 * prompt, finds the components of a window and clicks them.
 */
public final class AppDriver {

    private AppDriver() {
    }

    /**
     * Starts EmailFinder.main in its own thread, as the java command would.
     */
    public static void launch() {
        // Cleared so that window() waits for this start, not for a frame left from an earlier one.
        EmailFinder.window = null;
        Thread main = new Thread(() -> {
            try {
                EmailFinder.main(new String[0]);
            } catch (Exception ex) {
                // The exception only ends this thread. The test sees it as a timeout of the next
                // wait.
                throw new IllegalStateException(ex);
            }
        });
        // Daemon, so a main still running cannot keep the JVM alive after the tests.
        main.setDaemon(true);
        main.start();
    }

    /**
     * Starts the program and answers the activation prompt with "activate later".
     * @return the main window
     */
    public static MainFrame start() {
        launch();
        answer("Activate later");
        return window();
    }

    /**
     * Waits for the main window to show.
     * @return the main window
     */
    public static MainFrame window() {
        waitFor(() -> EmailFinder.window != null && EmailFinder.window.isShowing());
        return EmailFinder.window;
    }

    /**
     * Waits for a dialog to show.
     * @return the newest dialog on screen
     */
    public static JDialog dialog() {
        // An array, so the lambda can hand back what it found.
        JDialog[] found = new JDialog[1];
        waitFor(() -> {
            // Reset on every poll. The last showing dialog in Window.getWindows() is taken as the
            // newest.
            found[0] = null;
            for (Window w : Window.getWindows()) {
                if (w instanceof JDialog && w.isShowing()) {
                    found[0] = (JDialog) w;
                }
            }
            return found[0] != null;
        });
        return found[0];
    }

    /**
     * Answers the newest dialog with one of its buttons and waits for it to close.
     * @param text the button's text
     */
    public static void answer(String text) {
        JDialog shown = dialog();
        click(button(shown, text));
        // Waiting for the close keeps the next dialog() call from finding this one again.
        waitFor(() -> !shown.isShowing());
    }

    /**
     * Closes every window of the program.
     */
    public static void closeAll() throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            for (Window w : Window.getWindows()) {
                // Disposes every window, frames from earlier tests included. EmailFinder.window
                // stays set but no longer shows.
                w.dispose();
            }
        });
    }

    /**
     * Finds the first component of a type that matches a test, menus included.
     * @param root where to look
     * @param type the component's class
     * @param test what it must match
     * @return the component, or null
     */
    public static <T extends Component> T find(Container root, Class<T> type, Predicate<T> test) {
        // The items of a JMenu sit in its popup, not among its components, so they are read
        // through getMenuComponents.
        Component[] children = root instanceof JMenu ? ((JMenu) root).getMenuComponents() : root.getComponents();
        for (Component child : children) {
            // Depth-first: a parent is tested before its children, and the first match in that
            // order wins.
            if (type.isInstance(child) && test.test(type.cast(child))) {
                return type.cast(child);
            }
            if (child instanceof Container) {
                T found = find((Container) child, type, test);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Finds a button or menu item by its text.
     * @param root where to look
     * @param text its text
     * @return the button
     */
    public static AbstractButton button(Container root, String text) {
        // Waits because buttons can come after a rebuild, such as a language change.
        waitFor(() -> find(root, AbstractButton.class, b -> text.equals(b.getText())) != null);
        return find(root, AbstractButton.class, b -> text.equals(b.getText()));
    }

    /**
     * Clicks a button on the event thread, without waiting for what it opens.
     * @param button the button
     */
    public static void click(AbstractButton button) {
        // invokeLater, not invokeAndWait: doClick may open a modal dialog that holds the event
        // thread until answered, and waiting would hang the test.
        SwingUtilities.invokeLater(button::doClick);
    }

    /**
     * Finds the file table of a window.
     * @param window the main window
     * @return the table
     */
    public static JTable table(MainFrame window) {
        return find(window, JTable.class, t -> true);
    }

    /**
     * Adds files to the table as the tree and the drop do, through the table's model.
     * @param window the main window
     * @param files the files
     */
    public static void addFiles(MainFrame window, Path... files) throws Exception {
        FileTableModel model = (FileTableModel) table(window).getModel();
        SwingUtilities.invokeAndWait(() -> {
            for (Path file : files) {
                // Appends at the end. A refused file is skipped without notice.
                model.addFile(model.getRowCount(), file.toString());
            }
        });
    }

    /**
     * Presses Extract and waits for the end of the extraction.
     * @param window the main window
     */
    public static void extract(MainFrame window) {
        click(button(window, "Extract"));
        // The Reset button showing marks the end of the extraction.
        waitFor(() -> window.getResetButton().isVisible());
    }

    /**
     * Saves the list through the save combo and its file chooser.
     * @param window the main window
     * @param index 1 for .csv, 2 for .txt
     * @param file the name typed in the file chooser
     * @return the file chooser's dialog
     */
    public static JDialog save(MainFrame window, int index, Path file) throws Exception {
        // invokeLater, since the selection opens a modal chooser.
        SwingUtilities.invokeLater(() -> window.getFormatCombo().setSelectedIndex(index));
        JDialog chooser = dialog();
        // The first text field of the chooser is taken as the file name field.
        SwingUtilities.invokeAndWait(() -> find(chooser, JTextField.class, f -> true).setText(file.toString()));
        click(button(chooser, "Save"));
        return chooser;
    }

    /**
     * Opens the folders of a file in the tree and shows its row.
     * @param tree the file tree
     * @param file the file
     * @return the centre of the file's row on screen
     */
    public static Point showInTree(JTree tree, Path file) throws Exception {
        int[] row = new int[1];
        // Index 0 is the root, then each longer prefix. Every folder is expanded so the next
        // prefix has a row.
        for (int i = 0; i <= file.getNameCount(); i++) {
            String path = i == 0 ? file.getRoot().toString() : file.getRoot().resolve(file.subpath(0, i)).toString();
            SwingUtilities.invokeAndWait(() -> {
                // Tree nodes are matched on their full path as text.
                for (row[0] = 0; !tree.getPathForRow(row[0]).getLastPathComponent().toString().equals(path); row[0]++) {
                }
                tree.expandRow(row[0]);
                tree.scrollRowToVisible(row[0]);
            });
        }
        Rectangle[] bounds = new Rectangle[1];
        SwingUtilities.invokeAndWait(() -> bounds[0] = tree.getRowBounds(row[0]));
        return centre(tree, bounds[0]);
    }

    /**
     * Gives the centre on screen of an area of a component of the main window,
     * once the window stands where it is said to: without a window manager its
     * place can read 0,0, so it is moved until the info line shows there.
     * @param component the component
     * @param area the area, in the component's coordinates
     * @return the centre on screen
     */
    public static Point centre(Component component, Rectangle area) throws AWTException {
        Robot robot = new Robot();
        MainFrame window = (MainFrame) SwingUtilities.getWindowAncestor(component);
        waitFor(() -> {
            Point label = window.getInfoLabel().getLocationOnScreen();
            // The label's background 2 px inside its corner means the window is drawn where
            // getLocationOnScreen says.
            if (robot.getPixelColor(label.x + 2, label.y + 2).equals(window.getInfoLabel().getBackground())) {
                return true;
            }
            // Otherwise the window moves 1 px right, and the next poll checks again.
            SwingUtilities.invokeLater(() -> window.setLocation(window.getX() + 1, window.getY()));
            return false;
        });
        Point origin = component.getLocationOnScreen();
        // x is capped at 20 px in: an area 300 wide gives +20, an area 30 wide gives +15.
        return new Point(origin.x + area.x + Math.min(area.width / 2, 20), origin.y + area.y + area.height / 2);
    }

    /**
     * Clicks with the mouse, as the user would.
     * @param at where on screen
     * @param count how many times
     */
    public static void mouseClick(Point at, int count) throws AWTException {
        Robot robot = new Robot();
        // Events are handled between robot steps. The delay lets the pointer settle before
        // pressing.
        robot.setAutoWaitForIdle(true);
        robot.mouseMove(at.x, at.y);
        robot.delay(200);
        for (int i = 0; i < count; i++) {
            // Presses close together make one click of count 2, so 2 gives a double-click.
            robot.mousePress(InputEvent.BUTTON1_DOWN_MASK);
            robot.mouseRelease(InputEvent.BUTTON1_DOWN_MASK);
        }
    }

    /**
     * Drags with the mouse from one place to another and drops there.
     * @param from where the drag starts, on screen
     * @param to where the drop is, on screen
     */
    public static void mouseDrag(Point from, Point to) throws AWTException {
        Robot robot = new Robot();
        robot.mouseMove(from.x, from.y);
        robot.delay(100);
        robot.mousePress(InputEvent.BUTTON1_DOWN_MASK);
        // 20 steps of 30 ms move the pointer gradually, so the drag gesture is recognised on the
        // way.
        for (int i = 1; i <= 20; i++) {
            robot.delay(30);
            robot.mouseMove(from.x + (to.x - from.x) * i / 20, from.y + (to.y - from.y) * i / 20);
        }
        // A pause over the target before release lets the drop register there.
        robot.delay(200);
        robot.mouseRelease(InputEvent.BUTTON1_DOWN_MASK);
    }

    /**
     * Waits until a condition holds, checking it every 200 ms, at most 30 seconds.
     * @param condition the condition
     */
    public static void waitFor(BooleanSupplier condition) {
        // The condition is checked first, so one that already holds returns without sleeping. It
        // runs on the caller's thread.
        long end = System.currentTimeMillis() + 30000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            try {
                Thread.sleep(200);
            } catch (InterruptedException ex) {
                // An interrupt fails the test rather than ending the wait early.
                throw new AssertionError(ex);
            }
        }
    }
}
