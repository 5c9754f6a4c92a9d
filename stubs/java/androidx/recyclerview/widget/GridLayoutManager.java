/* Stand-in for AndroidX GridLayoutManager: lays a vertical RecyclerView's items out in rows of
   spanCount equal cells; the span lookup K (GridLayoutManager.c_2 = SpanSizeLookup) says how many
   cells an item takes. */
package androidx.recyclerview.widget;

public class GridLayoutManager extends LinearLayoutManager {
    private final int mSpanCount;
    /** Span size lookup. */
    public c_2 K = new c_2();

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
        return K == null ? 1 : K.getSpanSize(position);
    }

    /** SpanSizeLookup: one cell per item unless a subclass says otherwise. */
    public static class c_2 {
        public int getSpanSize(int position) {
            return 1;
        }

        /** Called before the grid binds its items afresh (the span cache is dropped); does nothing here. */
        public void c() {
        }
    }
}
