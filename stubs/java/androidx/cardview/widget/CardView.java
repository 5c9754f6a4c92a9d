/* Stand-in for AndroidX CardView: a FrameLayout on a plain background, white until
   setCardBackgroundColor sets its colour. */
package androidx.cardview.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class CardView extends FrameLayout {
    private final ColorDrawable mBackground = new ColorDrawable(Color.WHITE);

    public CardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackground(mBackground);
    }

    public void setCardBackgroundColor(int color) {
        mBackground.setColor(color);
    }
}
