package app.launch;

import androidx.recyclerview.widget.GridLayoutManager;

/**
 * The constructor and c() both have empty bodies, adding nothing.
 */
public final class GridSpanLookup extends GridLayoutManager.c_2 {
    public GridSpanLookup() {
    }

    @Override
    public void c() {
    }
}
