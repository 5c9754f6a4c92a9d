/* Stand-in for AndroidX GridLayoutManager: lays a vertical RecyclerView's items out in rows of
   spanCount equal cells; the span size lookup says how many cells an item takes. */
package androidx.recyclerview.widget;

public class GridLayoutManager extends LinearLayoutManager {
    private final int mSpanCount;
    private SpanSizeLookup mSpanSizeLookup = new SpanSizeLookup();

    public GridLayoutManager(int spanCount) {
        super(RecyclerView.VERTICAL);
        mSpanCount = Math.max(1, spanCount);
    }

    @Override
    int getSpanCount() {
        return mSpanCount;
    }

    @Override
    int getSpanSize(int position) {
        return mSpanSizeLookup == null ? 1 : mSpanSizeLookup.getSpanSize(position);
    }

    SpanSizeLookup getSpanSizeLookup() {
        return mSpanSizeLookup;
    }

    public void setSpanSizeLookup(SpanSizeLookup spanSizeLookup) {
        mSpanSizeLookup = spanSizeLookup;
    }

    /** One cell per item unless a subclass says otherwise. */
    public static class SpanSizeLookup {
        public int getSpanSize(int position) {
            return 1;
        }

        /** Called before the grid binds its items afresh (the span cache is dropped); does nothing here. */
        public void invalidateSpanIndexCache() {
        }
    }
}
