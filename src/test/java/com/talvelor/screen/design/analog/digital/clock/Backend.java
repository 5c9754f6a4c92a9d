package com.talvelor.screen.design.analog.digital.clock;

import java.io.BufferedReader;
import java.io.InputStreamReader;

/**
 * Runs the backend stand-in (stubs/backend/BackendServer.java) on loopback for a launch or a test and
 * points the Remote Config stand-in's url_check_user at it, the way a real build's remote settings would.
 */
public final class Backend implements AutoCloseable {
    public final Process process;
    public final int port;

    public Backend() throws Exception {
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

    /** Points url_check_user at the backend; query overrides single settings, e.g. "under_maintenance=1". */
    public void checkUser(String query) {
        System.setProperty("remoteconfig.url_check_user",
                "http://localhost:" + port + "/api/check_user" + (query.isEmpty() ? "" : "?" + query));
    }

    @Override
    public void close() {
        System.clearProperty("remoteconfig.url_check_user");
        process.destroy();
    }
}
