/* Stand-in for AndroidX FragmentManager: keeps the fragments added to one FragmentActivity, creates
   their views in the given container and moves them along with the activity's lifecycle. */
package androidx.fragment.app;

import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class FragmentManager {
    private final FragmentActivity mHost;
    private final ArrayList<Fragment> mAdded = new ArrayList<>();
    private int mState = Fragment.CREATED;

    FragmentManager(FragmentActivity host) {
        mHost = host;
    }

    /** getFragments: the fragments currently added, in the order they were added. */
    public List<Fragment> d() {
        return new ArrayList<>(mAdded);
    }

    /** Attaches the fragment, creates its view inside container and brings it up to the host's state. */
    void add(Fragment fragment, ViewGroup container) {
        if (mAdded.contains(fragment) || mState == Fragment.DESTROYED) {
            return;
        }
        mAdded.add(fragment);
        fragment.mHost = mHost;
        fragment.onCreate(null);
        fragment.mState = Fragment.CREATED;
        View view = fragment.onCreateView(mHost.getLayoutInflater(), container, null);
        fragment.mView = view;
        if (view != null) {
            if (container != null && view.getParent() == null) {
                container.addView(view);
            }
            fragment.onViewCreated(view, null);
        }
        moveToState(fragment, mState);
    }

    void dispatchState(int state) {
        mState = state;
        for (Fragment fragment : new ArrayList<>(mAdded)) {
            moveToState(fragment, state);
        }
        if (state == Fragment.DESTROYED) {
            mAdded.clear();
        }
    }

    private static void moveToState(Fragment f, int target) {
        while (f.mState < target) {
            if (f.mState == Fragment.CREATED) {
                f.onStart();
            } else if (f.mState == Fragment.STARTED) {
                f.onResume();
            }
            f.mState++;
        }
        while (f.mState > target) {
            if (f.mState == Fragment.RESUMED) {
                f.onPause();
            } else if (f.mState == Fragment.STARTED) {
                f.onStop();
            } else if (f.mState == Fragment.CREATED) {
                if (f.mView != null) {
                    f.onDestroyView();
                }
                f.onDestroy();
                f.mHost = null;
            }
            f.mState--;
        }
    }
}
