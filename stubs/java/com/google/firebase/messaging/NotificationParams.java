/* Stand-in for Firebase Messaging's NotificationParams: reads the notification part of a push
   message from its data bundle, where it is carried under "gcm.n.<key>" (older senders:
   "gcm.notification.<key>"). */
package com.google.firebase.messaging;

import android.os.Bundle;

final class NotificationParams {
    private final Bundle mData;

    NotificationParams(Bundle data) {
        mData = new Bundle(data);
    }

    /** The bundle carries a notification part (flag "gcm.n.e" or a title/body). */
    static boolean isNotification(Bundle data) {
        if (data == null) {
            return false;
        }
        return "1".equals(get(data, "e")) || get(data, "title") != null || get(data, "body") != null;
    }

    /** The notification value for key (e.g. "title", "body"), or null. */
    String getString(String key) {
        return get(mData, key);
    }

    private static String get(Bundle data, String key) {
        String value = data.getString("gcm.n." + key);
        return value != null ? value : data.getString("gcm.notification." + key);
    }
}
