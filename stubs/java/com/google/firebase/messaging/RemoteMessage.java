/* Stand-in for Firebase Messaging's RemoteMessage: the data bundle of the service's start intent,
   and the notification part, read from that bundle on first use. */
package com.google.firebase.messaging;

import android.os.Bundle;

public final class RemoteMessage {
    private final Bundle bundle;
    private Notification notification;

    RemoteMessage(Bundle bundle) {
        this.bundle = bundle;
    }

    public String getFrom() {
        return bundle.getString("from");
    }

    /** The notification part, or null when the message carries none. */
    public Notification getNotification() {
        if (notification == null && NotificationParams.isNotification(bundle)) {
            notification = new Notification(new NotificationParams(bundle));
        }
        return notification;
    }

    /** Title and body of the notification part. */
    public static final class Notification {
        private final String title;
        private final String body;

        Notification(NotificationParams params) {
            this.title = params.getString("title");
            this.body = params.getString("body");
        }

        public String getTitle() {
            return title;
        }

        public String getBody() {
            return body;
        }
    }
}
