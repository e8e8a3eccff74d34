// Stand-in for the feed server https://serial-feed.example/, which can't be reached here: an HTTP
// server on 127.0.0.1 that serves the files under a folder (stubs/ itself by default) by their path.
package feedserver;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandler;
import java.nio.file.Files;
import java.nio.file.Path;

public class FeedServer {

    public static final String HOST = "serial-feed.example";
    private static HttpServer server;
    private static volatile Path root;

    /**
     * Serves the files under folder from now on. The first call starts the server and sends every
     * https request of this process for HOST to it; other hosts can't be reached.
     */
    public static synchronized void serve(Path folder) throws IOException {
        root = folder.toAbsolutePath().normalize();
        if (server != null) {
            return;
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            Path file = root.resolve(exchange.getRequestURI().getPath().substring(1)).normalize();
            boolean found = file.startsWith(root) && Files.isRegularFile(file);
            byte[] body = found ? Files.readAllBytes(file) : new byte[0];
            exchange.sendResponseHeaders(found ? 200 : 404, found ? body.length : -1);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        int port = server.getAddress().getPort();
        URL.setURLStreamHandlerFactory(protocol -> !protocol.equals("https") ? null : new URLStreamHandler() {
            @Override
            protected URLConnection openConnection(URL url) throws IOException {
                if (!url.getHost().equals(HOST)) {
                    throw new IOException("no network here for " + url.getHost());
                }
                // The https request goes out as plain http to the local server, so no TLS takes
                // place, unlike a request to the real feed host.
                return new URL("http", "127.0.0.1", port, url.getFile()).openConnection();
            }
        });
    }
}
