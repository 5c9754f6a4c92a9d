/* Stand-in for Material BottomSheetBehavior: the state of a bottom sheet container made by
   BottomSheetDialog. The app only expands its sheet, and the container always shows its whole
   content. */
package com.google.android.material.bottomsheet;

import android.view.View;

import java.util.Map;
import java.util.WeakHashMap;

public class BottomSheetBehavior<V extends View> {
    private static final Map<View, BottomSheetBehavior<?>> BEHAVIORS = new WeakHashMap<>();

    public static final int STATE_EXPANDED = 3;
    public static final int STATE_COLLAPSED = 4;

    private int mPeekHeight = -1;
    private int mState = STATE_COLLAPSED;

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

    public void setPeekHeight(int peekHeight) {
        mPeekHeight = peekHeight;
    }

    public void setState(int state) {
        mState = state;
    }
}
