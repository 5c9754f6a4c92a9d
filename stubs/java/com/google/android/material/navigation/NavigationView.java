/* Stand-in for Material NavigationView: a drawer panel holding a header made of the view's XML
   children, which live in a vertical header container. */
package com.google.android.material.navigation;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;

public class NavigationView extends FrameLayout {

    private final LinearLayout mHeaderLayout;
    private final ScrollView mScroller;

    public NavigationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LinearLayout header = new LinearLayout(context);
        header.setOrientation(LinearLayout.VERTICAL);
        mHeaderLayout = header;
        mScroller = new ScrollView(context);
        mScroller.addView(header, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        addView(mScroller, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (getBackground() == null) {
            setBackgroundColor(Color.WHITE);
        }
        setClickable(true);
    }

    public View getHeaderView(int index) {
        return mHeaderLayout.getChildAt(index);
    }

    /** Children written inside the view in XML become header content. */
    @Override
    protected void onFinishInflate() {
        // Material NavigationView takes its header from the headerLayout attribute instead;
        // walking backward and inserting each child at index 0 keeps the children in their XML
        // order.
        super.onFinishInflate();
        for (int i = getChildCount() - 1; i >= 0; i--) {
            View child = getChildAt(i);
            if (child != mScroller) {
                removeViewAt(i);
                mHeaderLayout.addView(child, 0, new LinearLayout.LayoutParams((MarginLayoutParams) child.getLayoutParams()));
            }
        }
    }
}
