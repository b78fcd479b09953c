package settings;

import selrevia.EmailFinder;

import extractor.FileUtils;

import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;
import java.util.Locale;
import java.util.logging.Level;

//----------------------------------------------------------------------
/**
 *
 * Save the interface language in the user's home directory
 * 
 */
public class LocaleSettings {
    
  
    /**
     * A one-line file in the user's home directory holding a locale such as "fr_FR".
     */
    private final static String settingsPath = System.getProperty("user.home") + java.io.File.separator + ".localization-email-finder"; 
   
    /**
     * Load the selected locale from the .localization-email-finder file
     * @return the locale saved in .localization-email-finder file    
     */
    public static Locale loadLocale() {
        try {
            if (Files.exists(Paths.get(settingsPath))) {
                List lines = Files.readAllLines(Paths.get(settingsPath), Charset.forName("UTF-8"));
                // The first line is split on '_': "fr_FR" gives new Locale("fr", "FR"). A third
                // part such as a variant is ignored.
                String[] locale = lines.isEmpty() ? new String[0] : ((String) lines.get(0)).split("_");
                // An empty file or a line with no '_' (e.g. "fr") falls through to the JVM default
                // locale.
                if (locale.length >= 2)
                    return new Locale(locale[0], locale[1]);
            }
        } catch (IOException ex) { java.util.logging.Logger.getLogger(LocaleSettings.class.getName()).log(Level.SEVERE, null, ex); }
        // Also reached when the file is missing or cannot be read.
        return Locale.getDefault();
    }
    
    /**
     * Save the selected locale in .localization-email-finder file from user's home directory
     */
    public static void saveLocale() {
        // Locale.toString yields the "language_COUNTRY" form, e.g. "en_US", that loadLocale parses
        // back.
        String[] lines = new String[] { EmailFinder.locale.toString() };
        try {
            FileUtils.writeLines(settingsPath, lines);
        } catch (IOException ex) { java.util.logging.Logger.getLogger(LocaleSettings.class.getName()).log(Level.SEVERE, null, ex); }
    }
    
    
}
//----------------------------------------------------------------------
