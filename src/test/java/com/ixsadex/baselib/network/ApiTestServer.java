/*
 * Gives the network tests a real HTTP endpoint on the loopback address. The constructor starts the
 * server on a free port and points the API host property at it. respond sets what later requests
 * get, and stop shuts the server down and clears the property. Requests are handled on the
 * server's own threads while the test reads requests and waits on the main looper through
 * idleMainUntil, so the shared fields use a concurrent list and volatile values.
 */
package com.ixsadex.baselib.network;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.ixsadex.baselib.network.manager.OKHttpManager;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

/**
 * A JDK HTTP server on 127.0.0.1 that answers every request with one status and body, records the
 * request lines, and is made the API host through the "ixsadex.api.host" property.
 */
public class ApiTestServer {

    public final List<String> requests = new CopyOnWriteArrayList<>();
    private final HttpServer server;
    private volatile int status = 200;
    private volatile String body = "";

    public ApiTestServer() throws IOException {
        // Port 0 lets the system pick a free port, which is read back from the bound address when
        // the host property is built.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            requests.add(exchange.getRequestMethod() + " " + exchange.getRequestURI());
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Content-Type", "application/json; charset=utf-8");
            // A length of -1 tells HttpExchange to send no body at all; 0 would mean a chunked
            // body of unknown length.
            exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
        System.setProperty(OKHttpManager.API_HOST_PROPERTY, "http://127.0.0.1:" + server.getAddress().getPort());
    }

    public void respond(int status, String body) {
        this.status = status;
        this.body = body;
    }

    public void stop() {
        server.stop(0);
        // Clearing the property keeps a later test from sending requests to a server that has
        // stopped.
        System.clearProperty(OKHttpManager.API_HOST_PROPERTY);
    }

    /**
     * Runs the main looper until done is true, for at most 10 seconds.
     */
    public static void idleMainUntil(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            // Results are posted to the main looper, which Robolectric runs only when idled, so
            // the wait must keep idling rather than just sleep.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // One more idle runs anything posted during the last sleep, including after the deadline,
        // before the final check.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("no callback within 10 s", done.getAsBoolean());
    }
}
