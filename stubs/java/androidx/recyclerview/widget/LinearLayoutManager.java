/* Stand-in for AndroidX LinearLayoutManager: lays a RecyclerView's items out in one line,
   vertical (RecyclerView.VERTICAL) or horizontal. */
package androidx.recyclerview.widget;

import android.content.Context;

public class LinearLayoutManager extends RecyclerView.LayoutManager {
    private final int mOrientation;

    public LinearLayoutManager(int orientation) {
        mOrientation = orientation;
    }

    public LinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        this(orientation);
    }

    @Override
    int getOrientation() {
        return mOrientation;
    }
}
