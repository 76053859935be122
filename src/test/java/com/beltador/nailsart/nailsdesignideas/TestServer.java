package com.beltador.nailsart.nailsdesignideas;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import contentserver.ContentServer;

/**
 * Runs the content server from stubs/ on a free port and points RetrofitClient at it; resets the
 * app's shared ad state between tests.
 */
public final class TestServer {
    private static HttpServer server;

    public static void start() throws IOException {
        if (server == null) {
            server = ContentServer.start(0);
            System.setProperty("content.server", "http://localhost:" + server.getAddress().getPort() + "/");
        }
        Constants.orignalInterstitialAd = null;
        Constants.adsRequestPermission = true;
        Constants.adsCount = 0;
    }

    /** Runs the body with the content server down, then starts it again on the same port. */
    public static void down(Runnable body) throws IOException {
        int port = server.getAddress().getPort();
        server.stop(0);
        try {
            body.run();
        } finally {
            server = ContentServer.start(port);
        }
    }

    public static void idleUntil(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 15000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
