/*
 * Gives the pager a spotlight effect and remembers where scrolling stopped. On each scroll, every
 * visible child is scaled between minScale (0.85) and 1 by its distance from the centred position.
 * When scrolling comes to rest, the pager's current position is written to LAST_SCROLLED_POS,
 * which PostLayoutSetup reads to restore the list after the fragment is recreated.
 */
package app.clock.gallery;

import android.content.SharedPreferences;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.prefs.AppPrefs;

public final class SpotlightScrollListener extends RecyclerView.OnScrollListener {
    public final AnimationListFragment fragment;
    public final AppPrefs prefs;
    public final float scaleRange;
    public final float minScale = 0.85f;
    /**
     * Set to true on drag and false on idle; in this class it is only printed.
     */
    public boolean scrolling = false;

    public SpotlightScrollListener(AnimationListFragment fragment, AppPrefs prefs) {
        super();
        this.fragment = fragment;
        this.prefs = prefs;
        this.scaleRange = 1 - minScale;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        try {
            int childCount = recyclerView.getChildCount();
            int childHeight = recyclerView.getChildAt(0).getHeight();
            // Top offset at which a child with the first child's height sits centred. Example: a
            // recycler 1600 tall with a child 1200 tall gives 200. An empty recycler makes
            // getChildAt(0) null, and the catch below then skips the whole pass.
            int spotlightCenter = (recyclerView.getHeight() - childHeight) / 2;

            for (int i = 0; i < childCount; i++) {
                View child = recyclerView.getChildAt(i);
                if (child.getTop() <= spotlightCenter) {
                    // child is above the spotlight
                    float ratio;
                    if (child.getTop() >= spotlightCenter - child.getHeight()) {
                        // Above the centre, the scale falls from 1 by up to scaleRange over one
                        // child height. Example: a top of -400 gives ratio 600/1200 = 0.5 and
                        // scale 0.925, and any top more than one height above is held at 0.85.
                        ratio = (spotlightCenter - child.getTop()) / (float) child.getHeight();
                    } else {
                        ratio = 1;
                    }
                    float scale = 1 - ratio * scaleRange;
                    child.setScaleY(scale);
                    child.setScaleX(scale);
                } else {
                    // child is below the spotlight
                    float ratio;
                    if (child.getTop() <= recyclerView.getHeight() - spotlightCenter) {
                        // Below the centre, the scale rises from 0.85 as the top nears the centre.
                        // With heights 1600 and 200, a top of 1400 gives ratio 0 and scale 0.85,
                        // and a top of 800 gives ratio 0.5 and scale 0.925.
                        ratio = (recyclerView.getHeight() - spotlightCenter - child.getTop())
                                / (float) child.getHeight();
                    } else {
                        ratio = 0;
                    }
                    float scale = minScale + ratio * scaleRange;
                    child.setScaleY(scale);
                    child.setScaleX(scale);
                }
            }
        } catch (Exception ignored) {
        }
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        switch (newState) {
            case RecyclerView.SCROLL_STATE_IDLE:
                try {
                    System.out.println("Spotlight Scroll SCROLL_STATE_IDLE ::::" + scrolling);
                    scrolling = false;
                    int lastPosition = fragment.pager.getCurrentPosition();
                    // commit() writes the position synchronously on this thread.
                    SharedPreferences.Editor editor = prefs.prefs.edit();
                    editor.putInt("LAST_SCROLLED_POS", lastPosition);
                    editor.commit();
                } catch (Exception | Error ignored) {
                }
                break;
            case RecyclerView.SCROLL_STATE_DRAGGING:
                try {
                    scrolling = true;
                    System.out.println("Spotlight Scroll SCROLL_STATE_DRAGGING ::::" + scrolling);
                } catch (Exception | Error ignored) {
                }
                break;
            case RecyclerView.SCROLL_STATE_SETTLING:
                try {
                    System.out.println("Spotlight Scroll SCROLL_STATE_SETTLING ::::" + scrolling);
                } catch (Exception | Error ignored) {
                }
                break;
        }
    }
}
