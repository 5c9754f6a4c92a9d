/*
 * Feeds hand-built MESSAGING_EVENT and new-token intents to FirebaseMessageService through
 * Robolectric's service controller, then reads what reached the notification manager or the log.
 * deliver creates the service, starts it with the intent, drains the main looper so posted work
 * runs, and returns the notification manager's shadow. message builds a topic message with
 * optional title and body extras. The tests check that a full message posts one notification whose
 * tap opens SplashScreen, that a message with no body or with only data posts nothing, and that a
 * new token is logged under the tag FCMService.
 */
package com.talvelor.screen.design.analog.digital.clock;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.talvelor.screen.design.analog.digital.clock.FCM.FirebaseMessageService;
import com.talvelor.screen.design.analog.digital.clock.UI.SplashScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNotificationManager;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Push messages reach FirebaseMessageService as the messaging service's start intent. */
@RunWith(RobolectricTestRunner.class)
public class PushMessageTest {

    /** Delivers the intent the way the host starts the messaging service. */
    private static ShadowNotificationManager deliver(Intent intent) {
        // startCommand passes flags 0 and start id 1, as a first start would.
        Robolectric.buildService(FirebaseMessageService.class, intent).create().startCommand(0, 1);
        shadowOf(Looper.getMainLooper()).idle();
        Context app = RuntimeEnvironment.getApplication();
        // The shadow is not cleared between calls, so within one test notifications add up; the
        // two empty checks in the second test hold only because neither delivery posts anything.
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE));
    }

    private static Intent message(String title, String body) {
        Intent intent = new Intent("com.google.firebase.MESSAGING_EVENT");
        intent.putExtra("from", "/topics/all");
        // A null title or body leaves its key out entirely, so the tests cover missing keys rather
        // than empty ones.
        if (title != null) {
            intent.putExtra("gcm.n.title", title);
        }
        if (body != null) {
            intent.putExtra("gcm.n.body", body);
        }
        return intent;
    }

    @Test
    public void messageShowsNotificationThatOpensSplash() {
        List<Notification> shown = deliver(message("New clocks", "Ten fresh themes are in")).getAllNotifications();
        assertEquals(1, shown.size());
        Notification notification = shown.get(0);
        assertEquals("New clocks", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("Ten fresh themes are in", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // The shadow gives back the intent wrapped in the content PendingIntent, which is what a
        // tap would start.
        Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(SplashScreen.class.getName(), tap.getComponent().getClassName());
    }

    @Test
    public void messageWithoutTitleOrBodyShowsNothing() {
        assertTrue(deliver(message("New clocks", null)).getAllNotifications().isEmpty());
        // This intent has neither a from extra nor any notification keys, only one data extra.
        Intent dataOnly = new Intent("com.google.firebase.MESSAGING_EVENT").putExtra("theme", "game1");
        assertTrue(deliver(dataOnly).getAllNotifications().isEmpty());
    }

    @Test
    public void newTokenIsLogged() {
        // Cleared so that log entries from earlier work cannot satisfy the search below.
        ShadowLog.clear();
        deliver(new Intent(FirebaseMessagingService.ACTION_NEW_TOKEN).putExtra("token", "tok-123"));
        boolean logged = false;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("FCMService")) {
            // The |= keeps logged true once any FCMService entry contains the token.
            logged |= item.msg.contains("tok-123");
        }
        assertTrue(logged);
    }
}
