/*
 * Tests that activation keys are sent to a licence server process and refused, while the program
 * stays in trial mode. A server is started once for the class and prints a line for each request
 * it gets. A reader thread collects those lines into a shared list, which the test counts and
 * reads.
 */
package activation;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import model.MainFrame;
import selrevia.AppDriver;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.JDialog;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * The activation job, behind the trial: keys go to the licence server's
 * stand-in (stubs/), which refuses them all.
 */
class ActivationManagerTest {

    /**
     * The server process, shared by every test and destroyed in stopServer.
     */
    private static Process server;
    /**
     * A copy-on-write list, because the reader thread appends to it while the test thread reads
     * its size and entries.
     */
    private static final List<String> requests = new CopyOnWriteArrayList<>();

    @BeforeAll
    static void startServer() throws Exception {
        String java = System.getProperty("java.home") + File.separator + "bin" + File.separator + "java";
        // The server is started as a single-file Java source with the http.proxyPort system
        // property as its argument. Its error output is merged so the reader sees everything it
        // prints.
        server = new ProcessBuilder(java, "stubs/LicenceServer.java", System.getProperty("http.proxyPort"))
                .redirectErrorStream(true).start();
        Thread reader = new Thread(() -> {
            try (BufferedReader in = new BufferedReader(new InputStreamReader(server.getInputStream()))) {
                for (String line = in.readLine(); line != null; line = in.readLine()) {
                    requests.add(line);
                }
            } catch (Exception ignored) { }
        });
        // As a daemon thread, the reader does not keep the JVM alive after the tests.
        reader.setDaemon(true);
        reader.start();
        // The first printed line marks the server as ready. It also explains why the first key's
        // request is at index 1 and the awaited size is 2.
        AppDriver.waitFor(() -> !requests.isEmpty());
    }

    @AfterAll
    static void stopServer() {
        server.destroy();
    }

    @AfterEach
    void close() throws Exception {
        AppDriver.closeAll();
    }

    /**
     * Types a key in the prompt on screen and presses OK.
     */
    private static void enterKey(String key) throws Exception {
        JDialog prompt = AppDriver.dialog();
        // The text is set on the event thread. The first text field in the dialog is taken as the
        // key field.
        SwingUtilities.invokeAndWait(() -> AppDriver.find(prompt, JTextField.class, f -> true).setText(key));
        AppDriver.answer("OK");
    }

    @Test
    void keysAreRefusedByTheServerAndTheTrialStays() throws Exception {
        AppDriver.launch();
        enterKey("ABCDE-12345");
        AppDriver.waitFor(() -> requests.size() == 2);
        assertEquals("GET http://app-site.example/commands/validate_activation?validate=ABCDE-12345", requests.get(1));

        // An empty key sends nothing: the request count stays at 2 after the prompt is left with
        // "Activate later".
        enterKey("");
        AppDriver.answer("Activate later");
        MainFrame window = AppDriver.window();
        assertEquals(2, requests.size());
        assertEquals("Email Finder V2 | Trial version", window.getTitle());

        // The Activate button in the trial window opens the key prompt again. The third key adds a
        // third request and is refused too.
        AppDriver.click(AppDriver.button(window, "Activate"));
        enterKey("FGHIJ-67890");
        AppDriver.waitFor(() -> requests.size() == 3);
        AppDriver.answer("Activate later");
        // A new ActivationManager still reports not activated, so no refused key leaves an
        // activation behind.
        assertFalse(new ActivationManager().isActivated());
    }
}
