/*
 * Reads the elevation-overlay theme attributes and the screen density from a Context once, at
 * construction, into final fields. A null result from ThemeAttributeResolver.resolve counts as
 * unresolved.
 */
package ui.theme;

import android.content.Context;
import android.util.TypedValue;

import com.talvelor.screen.design.analog.digital.clock.R;

import resources.ThemeAttributeResolver;

public final class SurfaceElevationAttrs {
    public final float density;
    public final boolean elevationOverlayEnabled;
    public final int elevationOverlayColor;
    public final int surfaceColor;

    public SurfaceElevationAttrs(Context context) {
        TypedValue value = ThemeAttributeResolver.resolve(context, R.attr.elevationOverlayEnabled);
        // Enabled only when the attribute resolves as a boolean with nonzero data; a missing value
        // or any other type gives false.
        elevationOverlayEnabled = value != null
                && value.type == TypedValue.TYPE_INT_BOOLEAN
                && value.data != 0;

        value = ThemeAttributeResolver.resolve(context, R.attr.elevationOverlayColor);
        // Both colors take the raw data word and fall back to 0 when unresolved.
        elevationOverlayColor = value != null ? value.data : 0;

        value = ThemeAttributeResolver.resolve(context, R.attr.colorSurface);
        surfaceColor = value != null ? value.data : 0;

        density = context.getResources().getDisplayMetrics().density;
    }
}
