/*
 * Stand-in of the update server that MobsEvent asks for its latest version: a small HTTP server on
 * this machine that answers GET ...?resource=ID with the version it was started with for ID, and
 * 404 for any other ID.
 *   java -cp stubs/target/bukkit-stand-in-1.0.jar standin.UpdateServer PORT ID=VERSION...
 * then start the host with -Dmobsevent.updateurl=http://127.0.0.1:PORT/legacy/update.php?resource=
 */
package standin;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import com.sun.net.httpserver.HttpServer;

public final class UpdateServer {

    private UpdateServer() {
    }

    public static void main(String[] args) throws IOException {
        Map<String, String> versions = new HashMap<>();
        for (int i = 1; i < args.length; i++) {
            String[] pair = args[i].split("=", 2);
            versions.put(pair[0], pair[1]);
        }
        HttpServer server = start(Integer.parseInt(args[0]), versions);
        System.out.println("Update server stand-in on http://127.0.0.1:" + server.getAddress().getPort()
                + "/legacy/update.php?resource= for " + versions);
    }

    /** Starts it on the loopback address; port 0 takes a free one. */
    public static HttpServer start(int port, Map<String, String> versions) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", exchange -> {
            String query = exchange.getRequestURI().getQuery();
            String version = query == null ? null : versions.get(query.replaceFirst("^resource=", ""));
            byte[] body = (version == null ? "no such resource" : version).getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(version == null ? 404 : 200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        return server;
    }
}
