package resources;

import android.content.Context;
import android.util.TypedValue;

/**
 * Reads attributes from the context's theme.
 */
public final class ThemeAttributeResolver {
    private ThemeAttributeResolver() {
    }

    /**
     * The attribute's value in the theme (references followed), or null when the theme does not
     * define it.
     */
    public static TypedValue resolve(Context context, int attr) {
        TypedValue value = new TypedValue();
        return context.getTheme().resolveAttribute(attr, value, true) ? value : null;
    }
}
