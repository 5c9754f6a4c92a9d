/*
 * Builds its own views in code: a vertical LinearLayout holding a 16sp headline TextView above a
 * body TextView, added at full width and wrapped height. No layout resource is inflated.
 * setNativeAd copies the ad's headline and body into those views.
 */
package com.talvelor.screen.design.AdsModule.NativeAds;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.nativead.NativeAd;

/**
 * Shows a native ad: its headline above its body. Empty until setNativeAd is called.
 */
public class TemplateView extends FrameLayout {
    public final TextView headlineView;
    public final TextView bodyView;

    public TemplateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        headlineView = new TextView(context);
        headlineView.setTextSize(16);
        bodyView = new TextView(context);
        content.addView(headlineView);
        content.addView(bodyView);
        addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setNativeAd(NativeAd nativeAd) {
        headlineView.setText(nativeAd.getHeadline());
        String body = nativeAd.getBody();
        bodyView.setText(body);
        // A null or empty body hides the body view with GONE, so it takes no space below the
        // headline.
        bodyView.setVisibility(body == null || body.isEmpty() ? View.GONE : View.VISIBLE);
    }
}
