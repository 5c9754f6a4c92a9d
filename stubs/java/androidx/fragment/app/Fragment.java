/* Stand-in for AndroidX Fragment: a piece of UI that a FragmentActivity hosts through its
   FragmentManager, which attaches it to the activity and calls onCreate, onCreateView and
   onViewCreated in order. */
package androidx.fragment.app;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class Fragment {
    FragmentActivity mHost;
    View mView;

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
}
