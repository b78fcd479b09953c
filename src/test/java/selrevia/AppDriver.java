package selrevia;

import model.MainFrame;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JMenu;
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
        EmailFinder.window = null;
        Thread main = new Thread(() -> {
            try {
                EmailFinder.main(new String[0]);
            } catch (Exception ex) {
                throw new IllegalStateException(ex);
            }
        });
        main.setDaemon(true);
        main.start();
    }

    /**
     * Starts the program and answers the activation prompt with "activate later".
     * @return the main window
     */
    public static MainFrame start() {
        launch();
        click(button(dialog(), "Activate later"));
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
     * @return the dialog on screen
     */
    public static JDialog dialog() {
        JDialog[] found = new JDialog[1];
        waitFor(() -> {
            for (Window w : Window.getWindows()) {
                if (w instanceof JDialog && w.isShowing()) {
                    found[0] = (JDialog) w;
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }

    /**
     * Closes every window of the program.
     */
    public static void closeAll() throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            for (Window w : Window.getWindows()) {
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
        Component[] children = root instanceof JMenu ? ((JMenu) root).getMenuComponents() : root.getComponents();
        for (Component child : children) {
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
        waitFor(() -> find(root, AbstractButton.class, b -> text.equals(b.getText())) != null);
        return find(root, AbstractButton.class, b -> text.equals(b.getText()));
    }

    /**
     * Clicks a button on the event thread, without waiting for what it opens.
     * @param button the button
     */
    public static void click(AbstractButton button) {
        SwingUtilities.invokeLater(button::doClick);
    }

    /**
     * Waits until a condition holds, at most 30 seconds.
     * @param condition the condition
     */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 30000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            try {
                Thread.sleep(50);
            } catch (InterruptedException ex) {
                throw new AssertionError(ex);
            }
        }
    }
}
