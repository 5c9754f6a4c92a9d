package app.clock.gallery;

import androidx.recyclerview.widget.GridLayoutManager;

// No-op callback
public final class EmptyLayoutCallback extends GridLayoutManager.SpanSizeLookup {
    /**
     * invalidateSpanIndexCache() has an empty body, so invoking this callback never does anything.
     */
    @Override
    public final void invalidateSpanIndexCache() {
    }
}
