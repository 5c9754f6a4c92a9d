/* Stand-in for AndroidX CardView: a FrameLayout on a rounded, coloured background that clips its
   children to the rounded shape. Reads app:cardBackgroundColor, app:cardCornerRadius and
   app:cardElevation when the app declares those attributes. */
package androidx.cardview.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class CardView extends FrameLayout {
    private final GradientDrawable mBackground = new GradientDrawable();

    public CardView(Context context) {
        this(context, null);
    }

    public CardView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray color = appAttr(context, attrs, "cardBackgroundColor");
        mBackground.setColor(color != null ? color.getColor(0, Color.WHITE) : Color.WHITE);
        recycle(color);
        TypedArray radius = appAttr(context, attrs, "cardCornerRadius");
        mBackground.setCornerRadius(radius != null ? radius.getDimension(0, 0f) : 0f);
        recycle(radius);
        TypedArray elevation = appAttr(context, attrs, "cardElevation");
        if (elevation != null) {
            setElevation(elevation.getDimension(0, 0f));
        }
        recycle(elevation);
        setBackground(mBackground);
        setClipToOutline(true);
    }

    public void setCardBackgroundColor(int color) {
        mBackground.setColor(color);
    }

    /** The app's own attribute `name` read from attrs, or null if the app declares no such attribute. */
    private static TypedArray appAttr(Context context, AttributeSet attrs, String name) {
        int id = context.getResources().getIdentifier(name, "attr", context.getPackageName());
        if (attrs == null || id == 0) {
            return null;
        }
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{id});
        if (!a.hasValue(0)) {
            a.recycle();
            return null;
        }
        return a;
    }

    private static void recycle(TypedArray a) {
        if (a != null) {
            a.recycle();
        }
    }
}
