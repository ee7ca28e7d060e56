// Stand-in for the image web hosts that the app downloads from (www.wallpapers.example,
// www.wallpaper-host.example, images.example, www.images.example, media.example), which can't be
// had here. A loopback HTTP server that serves the files of a folder laid out as <host>/<path>,
// e.g. <folder>/www.wallpaper-host.example/wp-content/uploads/2019/09/mlofo7thumb.png, and answers
// 404 for a file it does not have; it makes no images of its own. The app reaches it unchanged
// through the JVM's standard proxy setting (useAsProxy), since a proxy receives the absolute URI,
// host included.
package imagehost;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.file.Files;

public class ImageHostServer {

    private final HttpServer server;

    /** Starts serving the folder on a free loopback port. */
    public ImageHostServer(final File folder) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            URI uri = exchange.getRequestURI();
            File file = new File(folder, uri.getHost() + uri.getPath());
            if (uri.getHost() == null || !file.isFile()) {
                exchange.sendResponseHeaders(404, -1);
            } else {
                exchange.sendResponseHeaders(200, file.length());
                try (OutputStream body = exchange.getResponseBody()) {
                    Files.copy(file.toPath(), body);
                }
            }
            exchange.close();
        });
        server.start();
    }

    /** Points the JVM's http proxy setting at this server, so every http URL is asked of it. */
    public ImageHostServer useAsProxy() {
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
        return this;
    }

    public void stop() {
        server.stop(0);
    }
}
