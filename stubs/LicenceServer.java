/*
 * Stand-in for the licence server of Email Finder (app-site.example), which
 * can't be had here. It answers every /commands/validate_activation request
 * with "0", a refusal, and prints each request that it gets: no key ever
 * activates the program.
 *
 * Start: java stubs/LicenceServer.java PORT
 * The program reaches it through its own Java settings, see stubs/hosts.
 */

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;

public class LicenceServer {

    /**
     * Starts the stand-in on the given port of this machine.
     * @param args the port
     * @throws IOException if the port cannot be opened
     */
    public static void main(String[] args) throws IOException {
        int port = Integer.parseInt(args[0]);
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/commands/validate_activation", exchange -> {
            System.out.println(exchange.getRequestMethod() + " " + exchange.getRequestURI());
            byte[] refusal = "0\n".getBytes("UTF-8");
            exchange.sendResponseHeaders(200, refusal.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(refusal);
            }
        });
        server.start();
        System.out.println("Licence server stand-in on port " + port + ": every key is refused");
    }
}
