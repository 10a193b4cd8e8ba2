// Stand-in for the app's remote servers (catalog, slider, ad config, popup control, images): http on
// port 80 and https on port 443 of this machine. A GET of https://host/path answers with the file
// dataDir/host/path, or 404 when there is none, so the app's fallback chains move on.
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.security.KeyStore;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public final class Backend {
    // Robolectric loads this class once per sandbox: the running servers are kept JVM-wide.
    private static final String RUNNING = "stubserver.running";

    /** Starts the servers unless they already run in this JVM. */
    public static synchronized void start(File dataDir, File keyStore, char[] pass) throws Exception {
        if (System.getProperties().get(RUNNING) != null) {
            return;
        }
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (FileInputStream in = new FileInputStream(keyStore)) {
            keys.load(in, pass);
        }
        KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keyManagers.init(keys, pass);
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(keyManagers.getKeyManagers(), null, null);
        HttpsServer https = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 443), 0);
        https.setHttpsConfigurator(new HttpsConfigurator(ssl));
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 80), 0);
        for (HttpServer server : new HttpServer[] {http, https}) {
            server.createContext("/", exchange -> answer(exchange, dataDir));
            server.start();
        }
        System.getProperties().put(RUNNING, new HttpServer[] {http, https});
    }

    public static synchronized void stop() {
        for (HttpServer server : (HttpServer[]) System.getProperties().remove(RUNNING)) {
            server.stop(0);
        }
    }

    private static void answer(HttpExchange exchange, File dataDir) throws IOException {
        File file = new File(dataDir, exchange.getRequestHeaders().getFirst("Host") + exchange.getRequestURI().getPath());
        if (file.isFile()) {
            byte[] body = Files.readAllBytes(file.toPath());
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
        } else {
            exchange.sendResponseHeaders(404, -1);
        }
        exchange.close();
    }
}
