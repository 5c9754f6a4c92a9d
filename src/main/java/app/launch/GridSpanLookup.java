package app.launch;

import androidx.recyclerview.widget.GridLayoutManager;

/**
 * The constructor and invalidateSpanIndexCache() both have empty bodies, adding nothing.
 */
public final class GridSpanLookup extends GridLayoutManager.SpanSizeLookup {
    public GridSpanLookup() {
    }

    @Override
    public void invalidateSpanIndexCache() {
    }
}
