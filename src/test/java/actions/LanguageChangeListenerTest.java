/*
 * Tests the language switch end to end through the running program. The settings file under the
 * user's home decides the start language, and the JVM default locale is used when that file is
 * absent. Each switch rebuilds the window and brings the activation prompt back, which is answered
 * in the new language. The locale written by LocaleSettings is then read back.
 */
package actions;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import selrevia.AppDriver;
import settings.LocaleSettings;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Locale;

import javax.swing.JFrame;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/**
 * The language job: the window rebuilt in the chosen language, kept for the next start.
 */
class LanguageChangeListenerTest {

    /**
     * The file where the chosen language is kept. It sits in the real home folder, so close
     * removes it after each test.
     */
    private final Path settings = Paths.get(System.getProperty("user.home"), ".localization-email-finder");

    /**
     * Resets the default locale to US after the test sets it to FRANCE, so later tests start from
     * a known default.
     */
    @AfterEach
    void close() throws Exception {
        AppDriver.closeAll();
        Files.deleteIfExists(settings);
        Locale.setDefault(Locale.US);
    }

    /**
     * Starts the program and answers its prompt with the "activate later" of a language.
     */
    private JFrame start(String later) {
        // The prompt's button text depends on the start language, so the caller passes the words
        // to click.
        AppDriver.launch();
        AppDriver.answer(later);
        return AppDriver.window();
    }

    @Test
    void chosenLanguageRebuildsTheWindowAndIsKeptForTheNextStart() throws Exception {
        // An empty settings file is present here, and the window still comes up with the English
        // title.
        Files.createDirectories(settings.getParent());
        Files.write(settings, new byte[0]);
        assertEquals("Email Finder V2 | Trial version", start("Activate later").getTitle());
        AppDriver.closeAll();
        // With no settings file left, the FRANCE default locale alone makes the next start French.
        Files.deleteIfExists(settings);
        Locale.setDefault(Locale.FRANCE);
        JFrame window = start("Activer plus tard");
        assertEquals("Email Finder V2 | Version d'essai", window.getTitle());

        AppDriver.click(AppDriver.button(window, "English"));
        // Switching rebuilds the window and shows the activation prompt again, now in English.
        AppDriver.answer("Activate later");
        assertEquals("Email Finder V2 | Trial version", AppDriver.window().getTitle());
        // The locale is polled until LocaleSettings reads back US, and only then is the file
        // checked.
        AppDriver.waitFor(() -> Locale.US.equals(LocaleSettings.loadLocale()));
        assertTrue(Files.exists(settings));

        AppDriver.closeAll();
        // The default locale is still FRANCE, so the English buttons prove the kept setting wins
        // over it.
        window = start("Activate later");
        assertNotNull(AppDriver.button(window, "Extract"));

        AppDriver.click(AppDriver.button(window, "Français"));
        AppDriver.answer("Activer plus tard");
        window = AppDriver.window();
        assertNotNull(AppDriver.button(window, "Extraire"));
        assertNotNull(AppDriver.button(window, "Langue"));
        AppDriver.waitFor(() -> Locale.FRANCE.equals(LocaleSettings.loadLocale()));

        AppDriver.closeAll();
        assertEquals("Email Finder V2 | Version d'essai", start("Activer plus tard").getTitle());
    }
}
