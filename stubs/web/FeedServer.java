/*
 * Stand-in for the feed hosts, which can't be reached from here: a web server on localhost that
 * answers a GET as a proxy receives it, for any URL, with the file stubs/web/<host>/<path>, or
 * 404 when there is none. start() points the JVM's http.proxyHost and http.proxyPort at it.
 */
package web;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.file.Files;

public final class FeedServer {

    private static HttpServer server;

    /** Starts the server once on a free port, and points the JVM's HTTP proxy at it. */
    public static synchronized void start() throws IOException {
        if (server == null) {
            server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
            server.createContext("/", exchange -> {
                URI uri = exchange.getRequestURI();
                String host = uri.getHost() != null ? uri.getHost() : exchange.getRequestHeaders().getFirst("Host");
                File file = new File("stubs/web/" + host + uri.getPath());
                if (file.isFile()) {
                    byte[] body = Files.readAllBytes(file.toPath());
                    // Android's URL.getContent gives an image as a stream; the JVM's would give an
                    // image producer for an image type, so every file goes out as plain bytes.
                    exchange.getResponseHeaders().set("Content-Type", "application/octet-stream");
                    exchange.sendResponseHeaders(200, body.length);
                    try (OutputStream out = exchange.getResponseBody()) {
                        out.write(body);
                    }
                } else {
                    exchange.sendResponseHeaders(404, -1);
                }
                exchange.close();
            });
            server.start();
        }
        System.setProperty("http.proxyHost", "localhost");
        System.setProperty("http.proxyPort", Integer.toString(server.getAddress().getPort()));
    }
}
