/*
 * Stand-in for FirebaseRemoteConfig. The values are the Java system properties named
 * "remoteconfig.<key>" (prefix stripped): fetchAndActivate copies them in on the executor and
 * yields true; getAll gives the activated values, and reset drops them.
 */
package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public final class FirebaseRemoteConfig {
    private static final String PREFIX = "remoteconfig.";
    private static FirebaseRemoteConfig instance;

    private final Executor executor = Executors.newSingleThreadExecutor(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            Thread t = new Thread(r, "remote-config");
            t.setDaemon(true);
            return t;
        }
    });
    private final HashMap<String, FirebaseRemoteConfigValue> active = new HashMap<>();

    private FirebaseRemoteConfig() {
    }

    public static synchronized FirebaseRemoteConfig getInstance() {
        if (instance == null) {
            instance = new FirebaseRemoteConfig();
        }
        return instance;
    }

    /** The fetched values come from system properties, so the settings change nothing. */
    public Task<Void> setConfigSettingsAsync(FirebaseRemoteConfigSettings settings) {
        return Tasks.call(executor, () -> null);
    }

    public Task<Boolean> fetchAndActivate() {
        return Tasks.call(executor, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                HashMap<String, FirebaseRemoteConfigValue> fetched = new HashMap<>();
                for (Map.Entry<Object, Object> e : System.getProperties().entrySet()) {
                    String key = String.valueOf(e.getKey());
                    if (key.startsWith(PREFIX) && key.length() > PREFIX.length()) {
                        fetched.put(key.substring(PREFIX.length()), new FirebaseRemoteConfigValue(String.valueOf(e.getValue())));
                    }
                }
                synchronized (active) {
                    active.clear();
                    active.putAll(fetched);
                }
                // Always true here, even with no matching properties or no change, unlike
                // Firebase, which yields false when the fetched values were already active.
                return Boolean.TRUE;
            }
        });
    }

    public Task<Void> reset() {
        return Tasks.call(executor, () -> {
            synchronized (active) {
                active.clear();
            }
            return null;
        });
    }

    public Map<String, FirebaseRemoteConfigValue> getAll() {
        synchronized (active) {
            return new HashMap<>(active);
        }
    }
}
