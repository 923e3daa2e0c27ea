package com.nordelor.juzhen.android;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import backend.BackendServer;

import com.nordelor.juzhen.android.utils.MyCog;
import com.nordelor.juzhen.android.utils.SPUtils;

import java.util.function.BooleanSupplier;

/** Starts the backend stand-in for a test and points the app at it; signs a user in as log-in would. */
public class TestBackend {
    public static BackendServer start() {
        try {
            BackendServer server = new BackendServer(BackendServer.loadSeed());
            System.setProperty("server.url", server.start(0));
            return server;
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /** Past the consent screen, with a token for the user stored as log-in stores it. */
    public static String signIn(BackendServer server, String userId) {
        Context context = RuntimeEnvironment.getApplication();
        String token = server.newToken(userId);
        SPUtils.put(context, "ifFirst", "1");
        SPUtils.put(context, "token", token);
        MyCog.token = token;
        return token;
    }

    /** Runs the main looper until the condition holds (answers arrive from OkGo's worker threads). */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        throw new AssertionError("condition not reached in 10 s");
    }
}
