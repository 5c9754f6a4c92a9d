/* Stand-in for AndroidX DrawerLayout: the first child is the content; children with a
   layout_gravity of start/left or end/right are drawers, hidden until opened. Minified names:
   d(gravity) = findDrawerWithGravity, j(view) = isDrawerOpen, b(view) = closeDrawer,
   l(view) = openDrawer. No slide animation. */
package androidx.drawerlayout.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

public class DrawerLayout extends FrameLayout {

    public DrawerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** findDrawerWithGravity: the drawer child on that side (Gravity.START = 8388611), or null. */
    public View d(int gravity) {
        int side = Gravity.getAbsoluteGravity(gravity, getLayoutDirection()) & Gravity.HORIZONTAL_GRAVITY_MASK;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (isDrawer(child) && drawerSide(child) == side) {
                return child;
            }
        }
        return null;
    }

    /** isDrawerOpen: a drawer is shown only while open. */
    public static boolean j(View drawer) {
        return drawer.getVisibility() == VISIBLE;
    }

    /** closeDrawer. */
    public void b(View drawer) {
        setOpen(drawer, false);
    }

    /** openDrawer. */
    public void l(View drawer) {
        setOpen(drawer, true);
    }

    private void setOpen(View drawer, boolean open) {
        if (drawer == null || drawer.getParent() != this || !isDrawer(drawer)) {
            throw new IllegalArgumentException("View " + drawer + " is not a sliding drawer");
        }
        drawer.setVisibility(open ? VISIBLE : INVISIBLE);
        if (open) {
            drawer.bringToFront();
        }
    }

    private int drawerSide(View child) {
        int gravity = ((FrameLayout.LayoutParams) child.getLayoutParams()).gravity;
        return Gravity.getAbsoluteGravity(gravity, getLayoutDirection()) & Gravity.HORIZONTAL_GRAVITY_MASK;
    }

    private boolean isDrawer(View child) {
        if (((FrameLayout.LayoutParams) child.getLayoutParams()).gravity == -1) {
            return false;
        }
        int side = drawerSide(child);
        return side == Gravity.LEFT || side == Gravity.RIGHT;
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        if (isDrawer(child)) {
            child.setVisibility(INVISIBLE);
        }
    }
}
