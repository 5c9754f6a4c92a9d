package app.launch;

import androidx.recyclerview.widget.GridLayoutManager;

/**
 * Subclass whose only override, invalidateSpanIndexCache(), has an empty body.
 */
public final class NoOpSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    @Override
    public final void invalidateSpanIndexCache() {
    }
}
