package app.clock.gallery;

import androidx.recyclerview.widget.GridLayoutManager;

// No-op callback
public final class EmptyLayoutCallback extends GridLayoutManager.c_2 {
    /**
     * c() has an empty body, so invoking this callback never does anything.
     */
    @Override
    public final void c() {
    }
}
