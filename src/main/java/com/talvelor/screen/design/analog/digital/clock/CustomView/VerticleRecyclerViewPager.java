package com.talvelor.screen.design.analog.digital.clock.CustomView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Vertical list that pages: when a drag ends, the item nearest the middle is centred, and
 * getCurrentPosition reports that item.
 */
public class VerticleRecyclerViewPager extends RecyclerView {

    public VerticleRecyclerViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The position of the item whose centre is closest to the list's centre, or -1 when empty.
     * Children stand in adapter order, so a child's index is its position.
     */
    public int getCurrentPosition() {
        int middle = getHeight() / 2;
        int best = -1;
        int bestDistance = Integer.MAX_VALUE;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int distance = Math.abs((child.getTop() + child.getBottom()) / 2 - middle);
            if (distance < bestDistance) {
                bestDistance = distance;
                best = i;
            }
        }
        return best;
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        int position = getCurrentPosition();
        if (state == SCROLL_STATE_IDLE && position >= 0) {
            View child = getChildAt(position);
            scrollBy(0, (child.getTop() + child.getBottom()) / 2 - getHeight() / 2);
        }
    }
}
