package notification;

/**
 * Expanded notification text, applied by NotificationBuilder.build().
 */
public final class BigTextStyle {
    public CharSequence bigText;
}
