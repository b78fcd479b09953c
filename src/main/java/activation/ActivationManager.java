package activation;

import selrevia.EmailFinder;

import java.awt.Color;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ResourceBundle;
import java.util.prefs.Preferences;

import javax.swing.JOptionPane;
import javax.swing.JTextPane;
import javax.swing.UIManager;

//----------------------------------------------------------------------
/**
 *
 * This class manages the license activation. Its role is to manage the link to the licence
 * website and verify activation key.
 * 
 */
public final class ActivationManager {
    
    // ----------------- PROPERTIES --------------------------------------
    
    private static ResourceBundle messages;
    private String key = "";
    private Preferences preferences;
    private final JTextPane messagePane = new JTextPane(); 
    
    public ActivationManager() {
        if (1 == 0)
            System.exit(0);
        
        // The bundle is static and set here. showConnectionError relies on at least one instance
        // having been built.
        messages = ResourceBundle.getBundle("i18n/license", EmailFinder.locale);
        messagePane.setContentType("text/html");
        messagePane.setBackground(new Color(0xE9E8E8));
        messagePane.setText("<span style='font-family:Arial'>" + messages.getString("activate_message") + "</span>" +
                            "<br/><br/><a style='color:#369dde;font-family:Arial;' href='http://www.app-site.example/commands#" + "process'>" +
                            messages.getString("buy_license") + "</a><br/><br/>");
        messagePane.setEditable(false);
        // Links in the prompt open in the system browser rather than inside the pane.
        messagePane.addHyperlinkListener(new HyperlinkHandler(this, this));
    }
    
    // ----------------- METHODS ------------------------------------------
    
    /**
     * Opens an input popup prompting the user to enter the activation key 
     * @return the entered key
     * @throws IOException if the activation server cannot be reached
     */
    public final String promptForKey() throws IOException {
        try {
            String oldValue = UIManager.getDefaults().get("OptionPane.cancelButtonText").toString();
            // The cancel button reads "activate later" only for this dialog, and the previous text
            // is put back afterwards.
            UIManager.put("OptionPane.cancelButtonText", messages.getString("activate_later"));
            // A cancelled or closed dialog returns null. key.length() then throws, and the catch
            // below ends the prompt, returning null. An empty or rejected key reopens the dialog
            // recursively. The inner call writes the same field, so the outer return sees the
            // final key.
            key = (String) JOptionPane.showInputDialog (null, messagePane, "Email Finder activation", JOptionPane.PLAIN_MESSAGE);
            UIManager.put("OptionPane.cancelButtonText", oldValue);

            if (key.length() == 0 || !validateKey(key)) 
                promptForKey();

        } catch (NullPointerException ex) { }
        return key;
    }
    
    /**
     * Verifies the validity of the entered key with the activation server
     * @param str the entered key  
     * @return true if key is OK, false otherwise
     * @throws IOException if the activation server cannot be reached
     */
    private boolean validateKey(String str) throws IOException {
        // exit when the activation host resolves to a loopback address
        InetAddress address = InetAddress.getByName("app-site.example");
        if (address.getHostAddress().substring(0, 3).equals("127")) {
            showConnectionError();
            System.exit(0);
        }
        
        // The key is URL-encoded, so spaces or '&' cannot break the query parameter.
        URL url = new URL("http://app-site.example/commands/validate_activation?validate=" + URLEncoder.encode(str, "UTF-8"));
        HttpURLConnection con = (HttpURLConnection) url.openConnection();
        con.setRequestMethod("GET");
        con.setRequestProperty("User-Agent", "Mozilla/5.0");
        if (con.getResponseCode() != 200) // request KO(Error)          
            showConnectionError();
        try (BufferedReader in = new BufferedReader(
        new InputStreamReader(con.getInputStream())); ) {
            String status = in.readLine();
            // Only a first response line of exactly "1" counts as valid. Anything else sends
            // promptForKey back to the dialog.
            if (status.equals("1")) {
                JOptionPane.showMessageDialog(null, messages.getString("activation_message"), "Email Finder activation", JOptionPane.INFORMATION_MESSAGE);
                preferences = Preferences.userRoot().node("190688ME");
                // Only the first five characters of the key are stored, so an accepted key must be
                // at least five long.
                preferences.put("xxx-generator", key.substring(0, 5));
                return true;
            } else return false;
        }
    }
    
    /**
     * Displays a connection error message
     */
    private static void showConnectionError() {
        JOptionPane.showMessageDialog(null, messages.getString("connection_error"), "Email Finder activation", JOptionPane.ERROR_MESSAGE);
    }
    
    /**
     * Verifies that the application has been activated
     * @return true if activated, false otherwise
     */
    public final boolean isActivated() {
        // Activated means a stored value other than the default marker. With no entry, get returns
        // the marker and the result is false.
        String keyGen = null;
        preferences = Preferences.userRoot().node("190688ME");

        try {  
            keyGen = preferences.get("xxx-generator", "xxx-generator");
        } catch (NullPointerException ex) { }
        if (keyGen != null && !keyGen.equals("xxx-generator"))
            return true;
        return false;
    }
    

    /**
     * Open the given URI in the default browser.
     * @param uri a valid URI 
     */
    public static void openInBrowser(String uri) {
        String os = System.getProperty("os.name").toLowerCase();
        Runtime rt = Runtime.getRuntime();

        try {
            // The platform is picked by substring of os.name. Systems matching none of the
            // branches open nothing, and exec failures are swallowed.
            if (os.indexOf("win") >= 0) 
                rt.exec("rundll32 url.dll,FileProtocolHandler " + uri);
            else if (os.indexOf("mac") >= 0)
                rt.exec("open " + uri);
            else if (os.indexOf("nix") >=0 || os.indexOf("nux") >=0) {

                String[] browsers = { "epiphany", "firefox", "mozilla", "konqueror",
                            "netscape","opera","links","lynx" };

                //build a compound command to try for the various browsers
                StringBuffer cmd = new StringBuffer();
                for (int i=0; i< browsers.length; i++)

                    cmd.append( (i==0  ? "" : " || " ) + browsers[i] +" \"" + uri + "\" ");

                // sh runs e.g. epiphany "u" || firefox "u" || ..., so each browser is tried in
                // list order until one exits successfully.
                rt.exec(new String[] { "sh", "-c", cmd.toString() });
            } 
        } catch (Exception ex) { }
    }

}
//----------------------------------------------------------------------
