/* Stand-in for Firebase Messaging's NotificationParams (minified into this package as g_2): reads
   the notification part of a push message from its data bundle, where it is carried under
   "gcm.n.<key>" (older senders: "gcm.notification.<key>"). */
package androidx.fragment.app;

import android.os.Bundle;

public class g_2 {
    private final Bundle mData;

    public g_2(Bundle data) {
        mData = new Bundle(data);
    }

    /** isNotification: the bundle carries a notification part (flag "gcm.n.e" or a title/body). */
    public static boolean m(Bundle data) {
        if (data == null) {
            return false;
        }
        return "1".equals(get(data, "e")) || get(data, "title") != null || get(data, "body") != null;
    }

    /** The notification value for key (e.g. "title", "body"), or null. */
    public String getString(String key) {
        return get(mData, key);
    }

    private static String get(Bundle data, String key) {
        String value = data.getString("gcm.n." + key);
        return value != null ? value : data.getString("gcm.notification." + key);
    }
}
