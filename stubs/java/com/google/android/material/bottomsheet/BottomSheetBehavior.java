/* Stand-in for Material BottomSheetBehavior: the state of a bottom sheet container made by
   BottomSheetDialog. Minified names: A(px) = setPeekHeight, B(state) = setState. The app only
   expands its sheet (state 3), and the container always shows its whole content. */
package com.google.android.material.bottomsheet;

import android.view.View;

import java.util.Map;
import java.util.WeakHashMap;

public class BottomSheetBehavior<V extends View> {
    private static final Map<View, BottomSheetBehavior<?>> BEHAVIORS = new WeakHashMap<>();

    private int mPeekHeight = -1;
    private int mState = 4;

    static <V extends View> void attach(V sheet) {
        BEHAVIORS.put(sheet, new BottomSheetBehavior<V>());
    }

    @SuppressWarnings("unchecked")
    public static <V extends View> BottomSheetBehavior<V> from(V view) {
        BottomSheetBehavior<?> behavior = view == null ? null : BEHAVIORS.get(view);
        if (behavior == null) {
            throw new IllegalArgumentException("The view is not associated with BottomSheetBehavior");
        }
        return (BottomSheetBehavior<V>) behavior;
    }

    /** setPeekHeight. */
    public void A(int peekHeight) {
        mPeekHeight = peekHeight;
    }

    /** setState. */
    public void B(int state) {
        mState = state;
    }
}
