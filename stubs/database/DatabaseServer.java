// Stand-in for the realtime database server (not to be had here): an HTTP server on localhost that
// answers GET /<path>.json with the JSON under that path of a data file, and null where nothing is.
// Run: java -cp <classes and org.json> database.DatabaseServer <port> <data file>
package database;

import com.sun.net.httpserver.HttpServer;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * Answers GET requests for .json paths with the JSON at those path segments of the data file,
 * reread per request.
 */
public final class DatabaseServer {
    public static void main(String[] args) throws IOException {
        start(Integer.parseInt(args[0]), new File(args[1]));
    }

    /** Serves the data file on the loopback address; port 0 takes a free one. */
    public static HttpServer start(int port, File data) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            byte[] body;
            int status = 200;
            // Writes by PUT, PATCH, POST or DELETE, which the real database's REST interface
            // accepts, get 404 in this stub.
            if (!"GET".equals(exchange.getRequestMethod()) || !path.endsWith(".json")) {
                status = 404;
                body = "{\"error\":\"not found\"}".getBytes(StandardCharsets.UTF_8);
            } else {
                try {
                    Object node = new JSONTokener(new String(Files.readAllBytes(data.toPath()), StandardCharsets.UTF_8)).nextValue();
                    for (String key : path.substring(0, path.length() - 5).split("/")) {
                        if (!key.isEmpty()) {
                            node = node instanceof JSONObject ? ((JSONObject) node).opt(key) : null;
                        }
                    }
                    body = String.valueOf(node).getBytes(StandardCharsets.UTF_8);
                } catch (JSONException e) {
                    status = 500;
                    body = JSONObject.quote(e.getMessage()).getBytes(StandardCharsets.UTF_8);
                }
            }
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            exchange.sendResponseHeaders(status, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        return server;
    }
}
