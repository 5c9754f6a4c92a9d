/* Stand-in for AndroidX FragmentManager: keeps the fragments added to one FragmentActivity and
   creates their views in the given container. */
package androidx.fragment.app;

import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class FragmentManager {
    private final FragmentActivity mHost;
    private final ArrayList<Fragment> mAdded = new ArrayList<>();

    FragmentManager(FragmentActivity host) {
        mHost = host;
    }

    /** The fragments currently added, in the order they were added. */
    public List<Fragment> getFragments() {
        return new ArrayList<>(mAdded);
    }

    /** Attaches the fragment and creates its view inside container. */
    void add(Fragment fragment, ViewGroup container) {
        if (mAdded.contains(fragment)) {
            return;
        }
        mAdded.add(fragment);
        fragment.mHost = mHost;
        fragment.onCreate(null);
        View view = fragment.onCreateView(mHost.getLayoutInflater(), container, null);
        fragment.mView = view;
        if (view != null) {
            if (container != null && view.getParent() == null) {
                container.addView(view);
            }
            fragment.onViewCreated(view, null);
        }
    }
}
