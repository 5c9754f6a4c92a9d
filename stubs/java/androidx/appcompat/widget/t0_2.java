/* Stand-in for a minified string-building helper that the app reaches under this name. */
package androidx.appcompat.widget;

public final class t0_2 {
    private t0_2() {
    }

    /** Appends value then suffix to builder and returns the builder's text. */
    public static String c(StringBuilder builder, int value, String suffix) {
        return builder.append(value).append(suffix).toString();
    }
}
