/* Stand-in for AndroidX RecyclerView: a scrolling list that creates and binds one ViewHolder per
   adapter item and shows their views as its children, laid out by its LayoutManager (a line along
   the orientation, or rows of spanCount cells for a grid). Children are positioned in viewport
   coordinates and moved as the list scrolls (drag, scrollBy, scrollToPosition). Holders are kept per position and re-bound
   on notifyDataSetChanged; there is no view recycling and no fling/animation. */
package androidx.recyclerview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class RecyclerView extends ViewGroup {
    public static final int HORIZONTAL = 0;
    public static final int VERTICAL = 1;
    public static final int SCROLL_STATE_IDLE = 0;
    public static final int SCROLL_STATE_DRAGGING = 1;
    /**
     * No code here ever sets this state, because there is no fling. The AndroidX list reports
     * SETTLING while a fling or smooth scroll is running after the finger lifts.
     */
    public static final int SCROLL_STATE_SETTLING = 2;

    private Adapter mAdapter;
    private LayoutManager mLayout;
    private final ArrayList<ViewHolder> mHolders = new ArrayList<>();
    private final ArrayList<OnScrollListener> mScrollListeners = new ArrayList<>();
    /** Each child's line start and span index, measured along/across the orientation (padding excluded). */
    private int[] mItemStarts = new int[0];
    private int[] mSpanIndexes = new int[0];
    /** Padding plus all lines, along the orientation. */
    private int mContentLength;
    private int mScrollOffset;
    private int mPendingScrollPosition = -1;
    private int mScrollState = SCROLL_STATE_IDLE;
    private final int mTouchSlop;
    private float mLastTouch;
    private boolean mDragging;

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setLayoutManager(LayoutManager layout) {
        mLayout = layout;
        requestLayout();
    }

    public void setAdapter(Adapter adapter) {
        if (mAdapter != null) {
            mAdapter.mRecyclerViews.remove(this);
        }
        removeAllViews();
        mHolders.clear();
        mScrollOffset = 0;
        mAdapter = adapter;
        if (adapter != null) {
            adapter.mRecyclerViews.add(this);
        }
        bindAll();
    }

    public Adapter getAdapter() {
        return mAdapter;
    }

    public void addOnScrollListener(OnScrollListener listener) {
        mScrollListeners.add(listener);
    }

    /** Brings the item's line to the start edge (inside the padding). */
    public void scrollToPosition(int position) {
        if (position < 0) {
            return;
        }
        if (isLayoutRequested() || position >= mItemStarts.length || mItemStarts.length != getChildCount()) {
            mPendingScrollPosition = position;
            requestLayout();
        } else {
            scrollToOffset(mItemStarts[position]);
        }
    }

    @Override
    public void scrollBy(int x, int y) {
        scrollToOffset(mScrollOffset + (isVertical() ? y : x));
    }

    /** Called whenever the scroll state changes, before the scroll listeners. */
    public void onScrollStateChanged(int state) {
    }

    // ---- adapter data -> holders -> children

    @SuppressWarnings("unchecked")
    void bindAll() {
        if (mLayout instanceof GridLayoutManager && ((GridLayoutManager) mLayout).getSpanSizeLookup() != null) {
            ((GridLayoutManager) mLayout).getSpanSizeLookup().invalidateSpanIndexCache();
        }
        int count = mAdapter == null ? 0 : mAdapter.getItemCount();
        for (int pos = 0; pos < count; pos++) {
            int type = mAdapter.getItemViewType(pos);
            ViewHolder holder = pos < mHolders.size() ? mHolders.get(pos) : null;
            if (holder == null || holder.mItemViewType != type) {
                holder = mAdapter.onCreateViewHolder(this, type);
                holder.mItemViewType = type;
                if (pos < mHolders.size()) {
                    mHolders.set(pos, holder);
                } else {
                    mHolders.add(holder);
                }
            }
            mAdapter.onBindViewHolder(holder, pos);
        }
        while (mHolders.size() > count) {
            mHolders.remove(mHolders.size() - 1);
        }
        boolean same = getChildCount() == mHolders.size();
        for (int i = 0; same && i < mHolders.size(); i++) {
            same = getChildAt(i) == mHolders.get(i).itemView;
        }
        if (!same) {
            removeAllViews();
            for (ViewHolder holder : mHolders) {
                if (holder.itemView.getParent() instanceof ViewGroup) {
                    ((ViewGroup) holder.itemView.getParent()).removeView(holder.itemView);
                }
                addView(holder.itemView);
            }
        }
        requestLayout();
        invalidate();
    }

    // ---- layout

    private boolean isVertical() {
        return mLayout == null || mLayout.getOrientation() == VERTICAL;
    }

    private int spanCount() {
        return mLayout == null ? 1 : Math.max(1, mLayout.getSpanCount());
    }

    private int spanSize(int position) {
        return mLayout == null ? 1 : mLayout.getSpanSize(position);
    }

    private static int childSpec(int lpSize, int available, boolean across) {
        if (lpSize >= 0) {
            return MeasureSpec.makeMeasureSpec(lpSize, MeasureSpec.EXACTLY);
        }
        if (available <= 0) {
            return MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        }
        if (lpSize == LayoutParams.MATCH_PARENT) {
            return MeasureSpec.makeMeasureSpec(available, MeasureSpec.EXACTLY);
        }
        return across ? MeasureSpec.makeMeasureSpec(available, MeasureSpec.AT_MOST)
                : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
    }

    private static int available(int spec, int padding) {
        return MeasureSpec.getMode(spec) == MeasureSpec.UNSPECIFIED ? 0 : Math.max(0, MeasureSpec.getSize(spec) - padding);
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        boolean vertical = isVertical();
        int spans = spanCount();
        int padH = getPaddingLeft() + getPaddingRight();
        int padV = getPaddingTop() + getPaddingBottom();
        int along = vertical ? available(heightSpec, padV) : available(widthSpec, padH);
        int across = vertical ? available(widthSpec, padH) : available(heightSpec, padV);
        // Each cell is the floor of across / spans, so the leftover pixels stay at the far edge.
        // For example, 1000 px over 3 spans gives 333-px cells with 1 px unused, where AndroidX
        // GridLayoutManager spreads the remainder among the cells.
        int cell = across > 0 ? across / spans : 0;
        int n = getChildCount();
        mItemStarts = new int[n];
        mSpanIndexes = new int[n];
        int lineStart = 0, lineSize = 0, spanUsed = 0, lineAcross = 0, maxAcross = 0;
        for (int i = 0; i < n; i++) {
            View child = getChildAt(i);
            // A span size above the span count is cut to the count, and one below one is raised to
            // one. AndroidX GridLayoutManager throws an IllegalArgumentException when an item asks
            // for more spans than the grid has.
            int span = Math.max(1, Math.min(spans, spanSize(i)));
            if (spanUsed + span > spans) {
                lineStart += lineSize;
                lineSize = 0;
                spanUsed = 0;
                lineAcross = 0;
            }
            mItemStarts[i] = lineStart;
            mSpanIndexes[i] = spanUsed;
            spanUsed += span;
            if (child.getVisibility() == GONE) {
                continue;
            }
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int marginAlong = vertical ? lp.topMargin + lp.bottomMargin : lp.leftMargin + lp.rightMargin;
            int marginAcross = vertical ? lp.leftMargin + lp.rightMargin : lp.topMargin + lp.bottomMargin;
            int acrossSpec = childSpec(vertical ? lp.width : lp.height, cell > 0 ? cell * span - marginAcross : 0, true);
            int alongSpec = childSpec(vertical ? lp.height : lp.width, along > 0 ? along - marginAlong : 0, false);
            child.measure(vertical ? acrossSpec : alongSpec, vertical ? alongSpec : acrossSpec);
            int childAlong = vertical ? child.getMeasuredHeight() : child.getMeasuredWidth();
            int childAcross = vertical ? child.getMeasuredWidth() : child.getMeasuredHeight();
            lineSize = Math.max(lineSize, childAlong + marginAlong);
            lineAcross += cell > 0 ? cell * span : childAcross + marginAcross;
            maxAcross = Math.max(maxAcross, lineAcross);
        }
        mContentLength = lineStart + lineSize + (vertical ? padV : padH);
        int width = resolveSize(vertical ? maxAcross + padH : mContentLength, widthSpec);
        int height = resolveSize(vertical ? mContentLength : maxAcross + padV, heightSpec);
        setMeasuredDimension(Math.max(width, getSuggestedMinimumWidth()), Math.max(height, getSuggestedMinimumHeight()));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        if (mPendingScrollPosition >= 0 && mPendingScrollPosition < mItemStarts.length) {
            mScrollOffset = mItemStarts[mPendingScrollPosition];
        }
        mPendingScrollPosition = -1;
        mScrollOffset = clampOffset(mScrollOffset);
        boolean vertical = isVertical();
        int across = vertical ? getWidth() - getPaddingLeft() - getPaddingRight() : getHeight() - getPaddingTop() - getPaddingBottom();
        int cell = across / spanCount();
        for (int i = 0; i < getChildCount() && i < mItemStarts.length; i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            if (vertical) {
                int left = getPaddingLeft() + mSpanIndexes[i] * cell + lp.leftMargin;
                int top = getPaddingTop() + mItemStarts[i] - mScrollOffset + lp.topMargin;
                child.layout(left, top, left + w, top + h);
            } else {
                int left = getPaddingLeft() + mItemStarts[i] - mScrollOffset + lp.leftMargin;
                int top = getPaddingTop() + mSpanIndexes[i] * cell + lp.topMargin;
                child.layout(left, top, left + w, top + h);
            }
        }
        // Like the real list, a layout pass is reported to the scroll listeners as a zero scroll.
        dispatchOnScrolled(0, 0);
    }

    private int clampOffset(int offset) {
        int viewport = isVertical() ? getHeight() : getWidth();
        return Math.max(0, Math.min(offset, mContentLength - viewport));
    }

    private void scrollToOffset(int offset) {
        int target = clampOffset(offset);
        int delta = target - mScrollOffset;
        if (delta == 0) {
            return;
        }
        mScrollOffset = target;
        boolean vertical = isVertical();
        for (int i = 0; i < getChildCount(); i++) {
            if (vertical) {
                getChildAt(i).offsetTopAndBottom(-delta);
            } else {
                getChildAt(i).offsetLeftAndRight(-delta);
            }
        }
        invalidate();
        dispatchOnScrolled(vertical ? 0 : delta, vertical ? delta : 0);
    }

    private void dispatchOnScrolled(int dx, int dy) {
        for (OnScrollListener listener : new ArrayList<>(mScrollListeners)) {
            listener.onScrolled(this, dx, dy);
        }
    }

    private void setScrollState(int state) {
        if (state == mScrollState) {
            return;
        }
        mScrollState = state;
        onScrollStateChanged(state);
        for (OnScrollListener listener : new ArrayList<>(mScrollListeners)) {
            listener.onScrollStateChanged(this, state);
        }
    }

    // ---- dragging

    private float touchPosition(MotionEvent e) {
        return isVertical() ? e.getY() : e.getX();
    }

    private boolean canScroll() {
        return mContentLength > (isVertical() ? getHeight() : getWidth());
    }

    private boolean trackDrag(MotionEvent e) {
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mLastTouch = touchPosition(e);
                mDragging = false;
                break;
            case MotionEvent.ACTION_MOVE: {
                float position = touchPosition(e);
                if (!mDragging && canScroll() && Math.abs(position - mLastTouch) > mTouchSlop) {
                    mDragging = true;
                    mLastTouch = position;
                    if (getParent() != null) {
                        getParent().requestDisallowInterceptTouchEvent(true);
                    }
                    setScrollState(SCROLL_STATE_DRAGGING);
                } else if (mDragging) {
                    int delta = (int) (mLastTouch - position);
                    mLastTouch = position;
                    scrollToOffset(mScrollOffset + delta);
                }
                break;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mDragging) {
                    mDragging = false;
                    setScrollState(SCROLL_STATE_IDLE);
                    return true;
                }
                break;
        }
        return mDragging;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        return trackDrag(e);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        trackDrag(e);
        return canScroll();
    }

    // ---- layout params: items may carry margins

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams ? new MarginLayoutParams((MarginLayoutParams) p) : new MarginLayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }

    // ---- nested types

    /** Supplies the items: one ViewHolder per position. */
    public abstract static class Adapter<VH extends ViewHolder> {
        final List<RecyclerView> mRecyclerViews = new ArrayList<>();

        public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(VH holder, int position);

        public abstract int getItemCount();

        public int getItemViewType(int position) {
            return 0;
        }

        public final void notifyDataSetChanged() {
            for (RecyclerView rv : new ArrayList<>(mRecyclerViews)) {
                // Here each attached list binds every item at once, inside this call. The AndroidX
                // list only marks its items invalid and rebinds them in its next layout pass, and
                // only for the items it shows.
                rv.bindAll();
            }
        }
    }

    /** Holds one item's view. */
    public abstract static class ViewHolder {
        public final View itemView;
        int mItemViewType = -1;

        public ViewHolder(View itemView) {
            if (itemView == null) {
                throw new IllegalArgumentException("itemView may not be null");
            }
            this.itemView = itemView;
        }
    }

    /** Told about scrolling: dx/dy after each move, and state changes (idle, dragging). */
    public abstract static class OnScrollListener {
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        }

        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        }
    }

    /** Decides orientation and cells per line; the list itself does the measuring and placing. */
    public abstract static class LayoutManager {
        abstract int getOrientation();

        int getSpanCount() {
            return 1;
        }

        int getSpanSize(int position) {
            return 1;
        }
    }
}
