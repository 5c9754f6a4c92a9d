/* Stand-in for AndroidX Fragment: a piece of UI that a FragmentActivity hosts through its
   FragmentManager, which attaches it to the activity and calls the lifecycle methods below in
   order (onCreate, onCreateView, onViewCreated, onStart, onResume ... onDestroy). */
package androidx.fragment.app;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class Fragment {
    static final int DESTROYED = 0, CREATED = 1, STARTED = 2, RESUMED = 3;

    FragmentActivity mHost;
    View mView;
    int mState = DESTROYED;

    /** The hosting activity, or null while the fragment is not attached. */
    public final FragmentActivity getActivity() {
        return mHost;
    }

    /** The view returned by onCreateView, or null before it has run. */
    public View getView() {
        return mView;
    }

    public void onCreate(Bundle savedInstanceState) {
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    public void onViewCreated(View view, Bundle savedInstanceState) {
    }

    public void onStart() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onStop() {
    }

    public void onDestroyView() {
    }

    public void onDestroy() {
    }
}
