/*
 * Keeps a notification's parts in fields, setters and the public template Notification, then
 * build() copies them all into a platform Notification.Builder in one pass. The template is only a
 * holder: build() reads its icon, defaults and flags and returns a new Notification. limitLength
 * is static and needs no instance.
 */
package notification;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

/**
 * Collects a notification's parts and builds it with android.app.Notification.Builder. The icon
 * and defaults are set directly on the public {@link #notification} template.
 */
public final class NotificationBuilder {
    /**
     * 5 × 1024 = 5120 characters; for example, a 6000-character text is cut to its first 5120.
     */
    private static final int MAX_LENGTH = 5 * 1024;

    private final Context context;
    private final String channelId;
    /**
     * build() reads only icon, defaults and flags from this template; its other fields are
     * ignored.
     */
    public final Notification notification = new Notification();
    public int color;
    public CharSequence contentTitle;
    public CharSequence contentText;
    public PendingIntent contentIntent;
    private Bitmap largeIcon;
    private Uri sound;
    private BigTextStyle style;

    /**
     * channelId may be null before Android O.
     */
    public NotificationBuilder(Context context, String channelId) {
        this.context = context;
        this.channelId = channelId;
    }

    /**
     * Cuts very long texts, as the system would.
     */
    public static CharSequence limitLength(CharSequence text) {
        // null is returned as it is, and a text of exactly 5120 characters is kept whole.
        if (text != null && text.length() > MAX_LENGTH) {
            return text.subSequence(0, MAX_LENGTH);
        }
        return text;
    }

    public void setLargeIcon(Bitmap icon) {
        largeIcon = icon;
    }

    /**
     * Sets or clears a Notification.FLAG_* bit (16 is FLAG_AUTO_CANCEL).
     */
    public void setFlag(int flag, boolean on) {
        if (on) {
            notification.flags |= flag;
        } else {
            // Clearing a bit here cannot remove a bit that Notification.Builder sets on its own,
            // because build() only ORs the template's bits into the result.
            notification.flags &= ~flag;
        }
    }

    public void setSound(Uri uri) {
        sound = uri;
    }

    public void setStyle(BigTextStyle bigTextStyle) {
        style = bigTextStyle;
    }

    public Notification build() {
        Notification.Builder builder = new Notification.Builder(context, channelId)
                .setSmallIcon(notification.icon)
                .setColor(color)
                .setContentTitle(contentTitle)
                .setContentText(contentText)
                .setContentIntent(contentIntent)
                .setLargeIcon(largeIcon)
                .setDefaults(notification.defaults)
                .setSound(sound);
        // The BigTextStyle object is read here, not in setStyle, so changes made to it after
        // setStyle still take effect.
        if (style != null) {
            builder.setStyle(new Notification.BigTextStyle().bigText(style.bigText));
        }
        Notification built = builder.build();
        // The result keeps the bits the platform builder set and gains the bits set on the
        // template, such as 16 from setFlag(16, true).
        built.flags |= notification.flags;
        return built;
    }
}
