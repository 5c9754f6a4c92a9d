/* Stand-in for AndroidX LocalBroadcastManager: sends intents to receivers registered in this
   process. The registry itself lives in a1.a_2 (the same manager under its minified name), so
   there is one registry whichever name the code uses. */
package androidx.localbroadcastmanager.content;

import android.content.Context;
import android.content.Intent;

import a1.a_2;

public final class LocalBroadcastManager extends a_2 {
    private static LocalBroadcastManager sInstance;

    private LocalBroadcastManager(Context appContext) {
        super(appContext);
    }

    public static LocalBroadcastManager getInstance(Context context) {
        synchronized (LocalBroadcastManager.class) {
            Context app = context.getApplicationContext();
            if (app == null) {
                app = context;
            }
            // One manager per application (a new application starts with no receivers).
            if (sInstance == null || sInstance.mAppContext != app) {
                sInstance = new LocalBroadcastManager(app);
            }
            return sInstance;
        }
    }

    /** Delivers intent on the main thread to every receiver whose filter matches. */
    public boolean sendBroadcast(Intent intent) {
        return deliver(intent);
    }
}
