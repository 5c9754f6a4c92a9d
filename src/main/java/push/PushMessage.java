package push;

import android.os.Bundle;

import androidx.fragment.app.g_2;

/**
 * A push message as the messaging service hands it over: the data bundle of its start intent, and
 * the notification part, which FirebaseMessageService builds from the data when it is missing.
 */
public final class PushMessage {
    public final Bundle data;
    public NotificationContent notification;

    public PushMessage(Bundle extras) {
        this.data = extras;
    }

    /**
     * Title and body of the notification part.
     */
    public static final class NotificationContent {
        public final String title;
        public final String body;

        public NotificationContent(g_2 params) {
            this.title = params.getString("title");
            this.body = params.getString("body");
        }
    }
}
