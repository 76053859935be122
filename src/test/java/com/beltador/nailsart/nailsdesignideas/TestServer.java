package com.beltador.nailsart.nailsdesignideas;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.sun.net.httpserver.HttpServer;

import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import contentserver.ContentServer;

/**
 * Runs the content server from stubs/ on a free port and points RetrofitClient at it; resets the
 * app's shared ad state between tests.
 */
public final class TestServer {
    /**
     * Shared by every test in the JVM and started only once.
     */
    private static HttpServer server;

    /**
     * Port 0 picks a free port. The ad state is reset on every call, while the server starts only
     * once.
     */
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
        // The same port is kept so the base URL in the system property stays valid.
        int port = server.getAddress().getPort();
        server.stop(0);
        try {
            body.run();
        } finally {
            // Restarted even when the body throws, so later tests still have a server.
            server = ContentServer.start(port);
        }
    }

    /** Runs the body with every request answered by the given HTTP status and no body. */
    public static void answering(int status, Runnable body) throws IOException {
        int port = server.getAddress().getPort();
        // Bound to the freed port while the real server is down, so the app reaches it through the
        // unchanged base URL.
        down(() -> {
            HttpServer error;
            try {
                error = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
            // A length of -1 sends the status with no body.
            error.createContext("/", exchange -> exchange.sendResponseHeaders(status, -1));
            error.start();
            try {
                body.run();
            } finally {
                error.stop(0);
            }
        });
    }

    /**
     * Runs the tap with a loaded interstitial that fails to show, lets the two-second delay pass,
     * and checks that the ad dialog is gone and the ad given up so that a new one may be asked for.
     */
    public static void tapWithUnshowableAd(Runnable tap) {
        // Stores the callback itself and fails in show, unlike the stub ad, which reports the ad
        // shown and then dismissed.
        Constants.orignalInterstitialAd = new InterstitialAd() {
            FullScreenContentCallback callback;

            @Override
            public void setFullScreenContentCallback(FullScreenContentCallback callback) {
                this.callback = callback;
            }

            @Override
            public void show(Activity activity) {
                callback.onAdFailedToShowFullScreenContent(new AdError());
            }
        };
        Constants.adsCount = 0;
        // Starts as false, so the final check proves that the failure path set it back to true.
        Constants.adsRequestPermission = false;
        tap.run();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertFalse(dialog.isShowing());
        assertNull(Constants.orignalInterstitialAd);
        assertTrue(Constants.adsRequestPermission);
    }

    public static void idleUntil(BooleanSupplier done) {
        // A wall-clock limit of 15 seconds, because network replies come on real threads and not
        // on the looper.
        long end = System.currentTimeMillis() + 15000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            // Runs due main-looper work, then sleeps so that server and client threads get time to
            // answer.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
