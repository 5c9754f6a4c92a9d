/* Stand-in for a minified string-building helper that the app reaches under this name. */
package androidx.datastore.preferences.protobuf;

public final class h_2 {
    private h_2() {
    }

    /** prefix + value + suffix. */
    public static String e(String prefix, int value, String suffix) {
        return prefix + value + suffix;
    }
}
