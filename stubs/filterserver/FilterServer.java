/*
 * Binds to the loopback address only and labels every file image/png. Only the last segment of the
 * request path is looked up, so /x/y.png and /y.png give the same file.
 */
package filterserver;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;

/**
 * Stand-in for the filter server, which can't be had here: serves the files of one folder
 * (stubs/filters) over HTTP on this machine, each under its own name, 404 for anything else.
 * Run: java stubs/filterserver/FilterServer.java [port] [folder]
 */
public final class FilterServer {
    public static final int PORT = 8765;

    public static HttpServer start(int port, File folder) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", exchange -> {
            File file = new File(folder, new File(exchange.getRequestURI().getPath()).getName());
            if (file.isFile()) {
                byte[] body = Files.readAllBytes(file.toPath());
                exchange.getResponseHeaders().set("Content-Type", "image/png");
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
        return server;
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : PORT;
        File folder = new File(args.length > 1 ? args[1] : "stubs/filters");
        start(port, folder);
        System.out.println("Serving " + folder.getAbsolutePath() + " on port " + port);
    }
}
