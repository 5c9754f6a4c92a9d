/* Stand-in for Material TabLayout: a horizontal strip of text tabs, one selected at a time.
   Minified names: g() = newTab, a(tab, setSelected) = addTab, a = the tab list, Tab.a(text) =
   setText. setupWithViewPager links it to a pager: the tabs are rebuilt from the pager adapter's
   page titles (now, and whenever the pager gets a new adapter), a tapped tab selects its page, and
   a page change selects its tab. */
package com.google.android.material.tabs;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;

public class TabLayout extends HorizontalScrollView {
    /** The tabs, in order. */
    public final ArrayList<Tab> a = new ArrayList<>();

    private final LinearLayout mStrip;
    private Tab mSelected;
    private ViewPager mViewPager;

    private final ViewPager.i_2 mPageListener = new ViewPager.i_2() {
        @Override
        public void a(float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void b(int state) {
        }

        @Override
        public void c(int position) {
            if (position >= 0 && position < a.size()) {
                select(a.get(position), false);
            }
        }
    };

    private final ViewPager.OnAdapterChangeListener mAdapterListener = new ViewPager.OnAdapterChangeListener() {
        @Override
        public void onAdapterChanged(ViewPager viewPager, PagerAdapter oldAdapter, PagerAdapter newAdapter) {
            if (viewPager == mViewPager) {
                populateFromPager();
            }
        }
    };

    public TabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        setFillViewport(true);
        mStrip = new LinearLayout(context);
        mStrip.setOrientation(LinearLayout.HORIZONTAL);
        addView(mStrip, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /** newTab. */
    public Tab g() {
        return new Tab(this);
    }

    /** addTab. */
    public void a(Tab tab, boolean setSelected) {
        tab.position = a.size();
        a.add(tab);
        mStrip.addView(tab.view, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT, 1f));
        if (setSelected) {
            select(tab, false);
        } else {
            tab.styleView(false);
        }
    }

    public int getTabCount() {
        return a.size();
    }

    public void setupWithViewPager(ViewPager viewPager) {
        if (mViewPager != null) {
            if (mViewPager.R != null) {
                mViewPager.R.remove(mPageListener);
            }
            mViewPager.removeOnAdapterChangeListener(mAdapterListener);
        }
        mViewPager = viewPager;
        if (viewPager == null) {
            return;
        }
        if (viewPager.R == null) {
            viewPager.R = new ArrayList<>();
        }
        viewPager.R.add(mPageListener);
        viewPager.addOnAdapterChangeListener(mAdapterListener);
        if (viewPager.getAdapter() != null) {
            populateFromPager();
        }
    }

    private void populateFromPager() {
        a.clear();
        mStrip.removeAllViews();
        mSelected = null;
        PagerAdapter adapter = mViewPager.getAdapter();
        if (adapter == null) {
            return;
        }
        for (int i = 0; i < adapter.getCount(); i++) {
            Tab tab = g();
            tab.a(adapter.getPageTitle(i));
            a(tab, false);
        }
        int current = mViewPager.getCurrentItem();
        if (current >= 0 && current < a.size()) {
            select(a.get(current), false);
        }
    }

    void select(Tab tab, boolean updatePager) {
        if (mSelected != null && mSelected != tab) {
            mSelected.styleView(false);
        }
        mSelected = tab;
        tab.styleView(true);
        if (updatePager && mViewPager != null && mViewPager.getAdapter() != null
                && tab.position < mViewPager.getAdapter().getCount()) {
            mViewPager.setCurrentItem(tab.position);
        }
    }

    /** One tab: its text and the view shown for it. */
    public static class Tab {
        public CharSequence text;
        int position = -1;
        final TextView view;

        Tab(final TabLayout parent) {
            Context context = parent.getContext();
            int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, context.getResources().getDisplayMetrics());
            view = new TextView(context);
            view.setGravity(Gravity.CENTER);
            view.setPadding(pad, pad / 2, pad, pad / 2);
            view.setSingleLine(true);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    parent.select(Tab.this, true);
                }
            });
        }

        /** setText. */
        public Tab a(CharSequence text) {
            this.text = text;
            view.setText(text);
            return this;
        }

        void styleView(boolean selected) {
            view.setSelected(selected);
            view.setTypeface(null, selected ? Typeface.BOLD : Typeface.NORMAL);
            view.setAlpha(selected ? 1f : 0.6f);
        }
    }
}
