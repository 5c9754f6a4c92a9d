/*
 * Shows a loaded native ad in the exit dialog's template view and swaps out the loading view, but
 * only while the holder's activity is alive and its dialog is showing; otherwise the ad is
 * dropped.
 */
package app.ads.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import com.google.android.gms.ads.nativead.NativeAd;
import com.talvelor.screen.design.AdsModule.NativeAds.TemplateView;

public final class NativeAdLoadedListener implements NativeAd.OnNativeAdLoadedListener {
    public final DialogHolder holder;
    public final TemplateView templateView;
    public final View loadingView;

    public NativeAdLoadedListener(DialogHolder dialogHolder, TemplateView templateView, View loadingView) {
        this.holder = dialogHolder;
        this.templateView = templateView;
        this.loadingView = loadingView;
    }

    @Override
    public final void onNativeAdLoaded(NativeAd nativeAd) {
        DialogHolder dialogHolder = this.holder;

        try {
            Activity activity = dialogHolder.activity;
            // These checks guard against an ad arriving after the user has left; any exception
            // while binding is swallowed, and the ad is simply not shown.
            if (activity != null && !activity.isFinishing()) {
                Dialog dialog = dialogHolder.dialog;
                if (dialog != null && dialog.isShowing()) {
                    templateView.setVisibility(View.VISIBLE);
                    loadingView.setVisibility(View.GONE);
                    templateView.setNativeAd(nativeAd);
                    return;
                }
            }
        } catch (Exception e) {
            // Ignore exceptions
        }
    }
}
