package com.selvilin.hdwallpapers;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.selvilin.connetctions.Urls;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * Serves stubs/server, the wallpaper server's stand-in, on 127.0.0.1 and points Urls at it before
 * SimpleService first loads. One server for the whole test JVM; it logs every path asked for.
 */
public final class StubServer {
    public static final List<String> requested = Collections.synchronizedList(new ArrayList<String>());
    /** While true, every request is answered 404, as by a server that lost its files. */
    public static volatile boolean failing;
    private static String base;

    public static synchronized String start() throws IOException {
        if (base == null) {
            final Path root = Paths.get("stubs/server").toAbsolutePath();
            HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
            server.createContext("/", exchange -> {
                String path = exchange.getRequestURI().getPath();
                requested.add(path);
                Path file = root.resolve(path.substring(1)).normalize();
                byte[] body = !failing && file.startsWith(root) && Files.isRegularFile(file) ? Files.readAllBytes(file) : null;
                exchange.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
                if (body != null) {
                    exchange.getResponseBody().write(body);
                }
                exchange.close();
            });
            server.start();
            base = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
            Urls.BASE_URL = base;
            Urls.IMAGE_BASEURL = base;
        }
        return base;
    }

    /** Runs the main looper in short steps until done holds, for ten seconds at most. */
    public static void idleUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }
}
