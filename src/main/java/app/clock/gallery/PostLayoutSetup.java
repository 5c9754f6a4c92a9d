/*
 * Finishes setting up AnimationListFragment's pager once its views have a measured size. It
 * records the viewMain height in mainHeight and caches it, then pads the pager and installs a
 * vertical LinearLayoutManager, an AnimationAdapter over the given list and a
 * SpotlightScrollListener. mainHeight must be set before the adapter is attached, because each
 * card sizes itself from it when created.
 */
package app.clock.gallery;

import android.content.SharedPreferences;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talvelor.screen.design.analog.digital.clock.CustomView.VerticleRecyclerViewPager;
import com.talvelor.screen.design.analog.digital.clock.R;

import java.util.ArrayList;

import app.prefs.AppPrefs;

public final class PostLayoutSetup implements Runnable {
    public final AnimationListFragment fragment;
    public final ArrayList list;

    public PostLayoutSetup(AnimationListFragment fragment, ArrayList list) {
        this.fragment = fragment;
        this.list = list;
    }

    @Override
    public void run() {
        AnimationListFragment f = fragment;
        // Nothing is set up once the activity is finishing.
        if (f.getActivity().isFinishing()) return;

        AppPrefs prefs = AppPrefs.getInstance(f.getActivity());
        f.mainHeight = f.getView().findViewById(R.id.viewMain).getHeight();

        // A positive height is saved under mainViewheight. A height of 0, as before layout, falls
        // back to the saved value, which is also 0 if none was ever stored.
        if (f.mainHeight > 0) {
            SharedPreferences.Editor editor = prefs.prefs.edit();
            editor.putInt("mainViewheight", f.mainHeight);
            editor.commit();
        }
        if (f.mainHeight <= 0) {
            f.mainHeight = prefs.prefs.getInt("mainViewheight", 0);
        }

        int viewHeight = f.getView().findViewById(R.id.view_item_height).getHeight();
        int topPadding = (f.mainHeight - viewHeight) / 2;
        // Example: mainHeight 1600 gives (int)(1600 * 0.25) / 2 = 200 pixels above and below, the
        // same 400 pixels that the 1200-pixel cards leave out.
        int padding = (int) (f.mainHeight * f.ratio) / 2;
        f.getView().findViewById(R.id.verticleRecyclerViewPager)
                .setPadding(0, padding, 0, padding);

        f.getActivity();
        LinearLayoutManager manager = new LinearLayoutManager(RecyclerView.VERTICAL);
        f.pager.setLayoutManager(manager);

        AppPrefs prefs2 = AppPrefs.getInstance(f.getActivity());
        f.getActivity();
        AnimationListFragment.AnimationAdapter adapter =
                f.new AnimationAdapter(list);
        f.pager.setAdapter(adapter);
        f.pager.addOnScrollListener(new SpotlightScrollListener(f, prefs2));

        // After a restore, jump back to the last position the user scrolled to
        if (f.restored) {
            int lastPos = AppPrefs.getInstance(f.activityRef.get())
                    .prefs.getInt("LAST_SCROLLED_POS", 0);
            VerticleRecyclerViewPager pager = f.pager;
            // Scrolls only when the saved position is inside the list: a saved 7 with 5 items
            // leaves the pager where it is.
            if (pager != null && pager.getAdapter() != null
                    && f.pager.getAdapter().getItemCount() > lastPos) {
                f.pager.scrollToPosition(lastPos);
            }
        }
    }
}
