package com.talvelor.screen.design.analog.digital.clock;

import android.content.SharedPreferences;
import android.os.Looper;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Iterator;
import java.util.function.BooleanSupplier;

import org.json.JSONObject;
import org.junit.rules.ExternalResource;
import org.robolectric.RuntimeEnvironment;

import app.prefs.AppPrefs;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the backend stand-in (stubs/backend/BackendServer.java) on loopback for a launch or a test class
 * (as a @ClassRule) and points the Remote Config stand-in's url_check_user at it, the way a real build's
 * remote settings would.
 */
public final class Backend extends ExternalResource {
    public Process process;
    public int port;

    @Override
    protected void before() throws Exception {
        String java = System.getProperty("java.home") + "/bin/java";
        process = new ProcessBuilder(java, "stubs/backend/BackendServer.java", "0").redirectErrorStream(true).start();
        BufferedReader out = new BufferedReader(new InputStreamReader(process.getInputStream()));
        String line;
        while ((line = out.readLine()) != null && !line.startsWith("BACKEND_PORT=")) {
        }
        if (line == null) {
            throw new IllegalStateException("backend stand-in did not start");
        }
        port = Integer.parseInt(line.substring("BACKEND_PORT=".length()).trim());
        checkUser("");
    }

    @Override
    protected void after() {
        System.clearProperty("remoteconfig.url_check_user");
        process.destroy();
    }

    /** Points url_check_user at the backend; query overrides single settings, e.g. "under_maintenance=1". */
    public void checkUser(String query) {
        System.setProperty("remoteconfig.url_check_user",
                "http://localhost:" + port + "/api/check_user" + (query.isEmpty() ? "" : "?" + query));
    }

    /** Idles the main looper while network replies arrive, until the condition holds (20 s at most). */
    public static void waitFor(BooleanSupplier condition) {
        long deadline = System.currentTimeMillis() + 20_000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < deadline);
            idle(100);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    public static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Saves the check-user reply's settings into prefs, as the splash does with its reply. */
    public static void seedSettings() throws Exception {
        String reply;
        try (InputStream in = new URL(System.getProperty("remoteconfig.url_check_user")).openStream()) {
            reply = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        JSONObject extra = new JSONObject(reply).getJSONObject("extra");
        SharedPreferences.Editor editor = AppPrefs.getInstance(RuntimeEnvironment.getApplication()).prefs.edit();
        for (Iterator<String> keys = extra.keys(); keys.hasNext(); ) {
            String key = keys.next();
            editor.putString(key, extra.getString(key));
        }
        editor.commit();
    }
}
