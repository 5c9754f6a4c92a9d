/* Stand-in for Material TabLayout: a horizontal strip of text tabs, one selected at a time.
   setupWithViewPager links it to a pager: the tabs are rebuilt from the pager adapter's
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
    private final ArrayList<Tab> tabs = new ArrayList<>();

    private final LinearLayout mStrip;
    private Tab mSelected;
    private ViewPager mViewPager;

    private final ViewPager.OnPageChangeListener mPageListener = new ViewPager.OnPageChangeListener() {
        // No selection indicator follows the scroll here, unlike Material, which slides its
        // indicator with the page offset.
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            if (position >= 0 && position < tabs.size()) {
                select(tabs.get(position), false);
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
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

    public Tab newTab() {
        return new Tab(this);
    }

    /** Adds the tab at the end; the first tab added is selected. */
    public void addTab(Tab tab) {
        addTab(tab, tabs.isEmpty());
    }

    public void addTab(Tab tab, boolean setSelected) {
        tab.position = tabs.size();
        tabs.add(tab);
        mStrip.addView(tab.view, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT, 1f));
        if (setSelected) {
            select(tab, false);
        } else {
            tab.styleView(false);
        }
    }

    public Tab getTabAt(int index) {
        // An index outside the list throws IndexOutOfBoundsException here, unlike Material, which
        // returns null.
        return tabs.get(index);
    }

    public int getTabCount() {
        return tabs.size();
    }

    public void setupWithViewPager(ViewPager viewPager) {
        if (mViewPager != null) {
            mViewPager.removeOnPageChangeListener(mPageListener);
            mViewPager.removeOnAdapterChangeListener(mAdapterListener);
        }
        mViewPager = viewPager;
        // A null pager leaves the current tabs in place, unlike Material, which also removes every
        // tab.
        if (viewPager == null) {
            return;
        }
        viewPager.addOnPageChangeListener(mPageListener);
        // Only a new adapter rebuilds the tabs: notifyDataSetChanged on the same adapter leaves
        // them stale, unlike Material, which also watches the adapter's data.
        viewPager.addOnAdapterChangeListener(mAdapterListener);
        if (viewPager.getAdapter() != null) {
            populateFromPager();
        }
    }

    private void populateFromPager() {
        tabs.clear();
        mStrip.removeAllViews();
        mSelected = null;
        PagerAdapter adapter = mViewPager.getAdapter();
        if (adapter == null) {
            return;
        }
        for (int i = 0; i < adapter.getCount(); i++) {
            Tab tab = newTab();
            tab.setText(adapter.getPageTitle(i));
            addTab(tab, false);
        }
        int current = mViewPager.getCurrentItem();
        if (current >= 0 && current < tabs.size()) {
            select(tabs.get(current), false);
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
        private CharSequence text;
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

        public CharSequence getText() {
            return text;
        }

        public Tab setText(CharSequence text) {
            this.text = text;
            view.setText(text);
            return this;
        }

        /**
         * Selection shows as bold text at full opacity, with other tabs at 60% opacity, where
         * Material draws an indicator line and uses the theme's selected text color.
         */
        void styleView(boolean selected) {
            view.setSelected(selected);
            view.setTypeface(null, selected ? Typeface.BOLD : Typeface.NORMAL);
            view.setAlpha(selected ? 1f : 0.6f);
        }
    }
}
