package app.launch;

import androidx.recyclerview.widget.GridLayoutManager;

/**
 * Subclass whose only override, c(), has an empty body.
 */
public final class NoOpSpanSizeLookup extends GridLayoutManager.c_2 {
    @Override
    public final void c() {
    }
}
