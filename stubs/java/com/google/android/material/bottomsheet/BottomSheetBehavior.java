/* Stand-in for Material BottomSheetBehavior: the state of a bottom sheet container made by
   BottomSheetDialog. Minified names: A(px) = setPeekHeight, B(state) = setState with 3 = expanded
   (whole content), 4 = collapsed (at most the peek height), 5 = hidden. */
package com.google.android.material.bottomsheet;

import android.view.View;

import java.util.Map;
import java.util.WeakHashMap;

public class BottomSheetBehavior<V extends View> {
    private static final Map<View, BottomSheetBehavior<?>> BEHAVIORS = new WeakHashMap<>();

    private final V mSheet;
    private int mPeekHeight = -1;
    private int mState = 4;

    private BottomSheetBehavior(V sheet) {
        mSheet = sheet;
    }

    static <V extends View> BottomSheetBehavior<V> attach(V sheet) {
        BottomSheetBehavior<V> behavior = new BottomSheetBehavior<>(sheet);
        BEHAVIORS.put(sheet, behavior);
        return behavior;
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
        apply();
    }

    /** setState. */
    public void B(int state) {
        mState = state;
        apply();
    }

    private void apply() {
        mSheet.setVisibility(mState == 5 ? View.GONE : View.VISIBLE);
        if (mSheet instanceof BottomSheetDialog.SheetContainer) {
            ((BottomSheetDialog.SheetContainer) mSheet).maxHeight = mState == 4 && mPeekHeight >= 0 ? mPeekHeight : -1;
        }
        mSheet.requestLayout();
    }
}
