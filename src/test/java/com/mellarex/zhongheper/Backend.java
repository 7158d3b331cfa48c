package com.mellarex.zhongheper;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import backend.BackendServer;

import butterknife.internal.DebouncingOnClickListener;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.lang.reflect.Field;
import java.util.concurrent.Callable;

import org.robolectric.util.ReflectionHelpers;

/**
 * Starts the backend stand-in and points the fixed server addresses at it through the JVM's
 * proxy setting; waits for answers that finish on other threads.
 */
public final class Backend {

    private static BackendServer server;

    private Backend() {
    }

    /**
     * A fresh stand-in from the seed for each test, so no test sees what another stored; and
     * ButterKnife's click gate opened again, which a test that ended on a click before the next
     * frame leaves shut for all the tests after it.
     */
    public static synchronized void start() throws Exception {
        if (server != null) {
            server.stop();
        }
        server = BackendServer.start(0);
        Field clickGate = DebouncingOnClickListener.class.getDeclaredField("enabled");
        clickGate.setAccessible(true);
        clickGate.setBoolean(null, true);
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.getPort()));
    }

    /** The running stand-in's store, as it keeps it. */
    static JsonObject db() {
        return ReflectionHelpers.getField(server, "db");
    }

    /** A collection of the running stand-in's store, as it keeps it. */
    static JsonArray store(String collection) {
        return db().getAsJsonArray(collection);
    }

    /** Runs the main looper until the condition holds, failing after ten seconds. */
    public static void waitFor(Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 10000;
        try {
            while (!condition.call()) {
                if (System.currentTimeMillis() > end) {
                    fail("timed out waiting for the backend's answer");
                }
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(20);
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
