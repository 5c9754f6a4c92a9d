/* Stand-in for AndroidX ViewPager: hosts its adapter's pages as full-size children and shows only
   the current one. No swipe gesture: pages are switched by setCurrentItem (e.g. from a TabLayout). */
package androidx.viewpager.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class ViewPager extends FrameLayout {

    public interface OnPageChangeListener {
        void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

        void onPageSelected(int position);

        void onPageScrollStateChanged(int state);
    }

    /** Told when the pager gets a new adapter (TabLayout rebuilds its tabs from it). */
    public interface OnAdapterChangeListener {
        void onAdapterChanged(ViewPager viewPager, PagerAdapter oldAdapter, PagerAdapter newAdapter);
    }

    /** Page-change listeners; created on first use. */
    private List<OnPageChangeListener> mOnPageChangeListeners;

    private PagerAdapter mAdapter;
    private int mCurItem;
    private int mOffscreenPageLimit = 1;
    private final SparseArray<Object> mPages = new SparseArray<>();
    private final List<OnAdapterChangeListener> mAdapterChangeListeners = new ArrayList<>();

    public ViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(PagerAdapter adapter) {
        PagerAdapter old = mAdapter;
        removeAllViews();
        mPages.clear();
        mAdapter = adapter;
        mCurItem = 0;
        populate();
        for (OnAdapterChangeListener listener : new ArrayList<>(mAdapterChangeListeners)) {
            listener.onAdapterChanged(this, old, adapter);
        }
    }

    public PagerAdapter getAdapter() {
        return mAdapter;
    }

    public void addOnAdapterChangeListener(OnAdapterChangeListener listener) {
        if (!mAdapterChangeListeners.contains(listener)) {
            mAdapterChangeListeners.add(listener);
        }
    }

    public void removeOnAdapterChangeListener(OnAdapterChangeListener listener) {
        mAdapterChangeListeners.remove(listener);
    }

    public int getCurrentItem() {
        return mCurItem;
    }

    public void setCurrentItem(int item) {
        setCurrentItem(item, true);
    }

    public void setCurrentItem(int item, boolean smoothScroll) {
        setCurrentItemInternal(item, smoothScroll, false);
    }

    public void addOnPageChangeListener(OnPageChangeListener listener) {
        if (mOnPageChangeListeners == null) {
            mOnPageChangeListeners = new ArrayList<>();
        }
        mOnPageChangeListeners.add(listener);
    }

    public void removeOnPageChangeListener(OnPageChangeListener listener) {
        if (mOnPageChangeListeners != null) {
            mOnPageChangeListeners.remove(listener);
        }
    }

    /** Pages within this distance of the current one are created ahead of time. */
    public void setOffscreenPageLimit(int limit) {
        mOffscreenPageLimit = Math.max(1, limit);
        populate();
    }

    /** Shows page item and tells the page-change listeners; there is no scroll animation. */
    private void setCurrentItemInternal(int item, boolean smoothScroll, boolean always) {
        if (mAdapter == null || mAdapter.getCount() <= 0) {
            return;
        }
        item = Math.max(0, Math.min(item, mAdapter.getCount() - 1));
        if (item == mCurItem && !always) {
            populate();
            return;
        }
        mCurItem = item;
        populate();
        if (mOnPageChangeListeners != null) {
            for (OnPageChangeListener listener : new ArrayList<>(mOnPageChangeListeners)) {
                listener.onPageSelected(item);
                listener.onPageScrolled(item, 0f, 0);
            }
        }
    }

    /** Pages always fill the pager. */
    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        super.addView(child, index, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    private void populate() {
        if (mAdapter == null) {
            return;
        }
        int count = mAdapter.getCount();
        int from = Math.max(0, mCurItem - mOffscreenPageLimit);
        int to = Math.min(count - 1, mCurItem + mOffscreenPageLimit);
        // Pages are only ever created here, never destroyed. Those left outside the offscreen
        // limit after a move stay as children, where AndroidX ViewPager destroys them through the
        // adapter.
        for (int i = from; i <= to; i++) {
            if (mPages.get(i) == null) {
                mPages.put(i, mAdapter.instantiateItem(this, i));
            }
        }
        Object current = mPages.get(mCurItem);
        for (int c = 0; c < getChildCount(); c++) {
            View child = getChildAt(c);
            boolean shown = current != null && mAdapter.isViewFromObject(child, current);
            // Pages other than the current one stay at full size but INVISIBLE. AndroidX ViewPager
            // places its pages side by side and scrolls between them instead.
            child.setVisibility(shown ? VISIBLE : INVISIBLE);
        }
    }
}
