/*
 * Stand-in for FirebaseRemoteConfig under its minified name l7.f_2. The values are the Java system
 * properties named "remoteconfig.<key>" (prefix stripped). a() is fetchAndActivate: it copies them
 * in on the executor b and yields true; b() is getAll: the activated values.
 */
package l7;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public final class f_2 {
    private static final String PREFIX = "remoteconfig.";

    public final Executor b = Executors.newSingleThreadExecutor(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            Thread t = new Thread(r, "remote-config");
            t.setDaemon(true);
            return t;
        }
    });
    private final HashMap<String, l_2> active = new HashMap<>();

    public Task<Boolean> a() {
        return Tasks.call(b, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                HashMap<String, l_2> fetched = new HashMap<>();
                for (Map.Entry<Object, Object> e : System.getProperties().entrySet()) {
                    String key = String.valueOf(e.getKey());
                    if (key.startsWith(PREFIX) && key.length() > PREFIX.length()) {
                        fetched.put(key.substring(PREFIX.length()), new l_2(String.valueOf(e.getValue())));
                    }
                }
                synchronized (active) {
                    active.clear();
                    active.putAll(fetched);
                }
                return Boolean.TRUE;
            }
        });
    }

    public HashMap<String, l_2> b() {
        synchronized (active) {
            return new HashMap<>(active);
        }
    }
}
