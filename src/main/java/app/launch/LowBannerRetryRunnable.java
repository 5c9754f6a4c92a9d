package app.launch;

/**
 * Posted to the UI thread by LowBannerAdListener after a failed load. It moves the waterfall on to
 * the AppLovin slot.
 */
public final class LowBannerRetryRunnable implements Runnable {
    public final LowBannerAdListener listener;

    public LowBannerRetryRunnable(LowBannerAdListener listener) {
        this.listener = listener;
    }

    // Falls back to the AppLovin banner after the low one failed.
    @Override // java.lang.Runnable
    public final void run() {
        LowBannerAdListener listener = this.listener;
        // No retry once the host activity is finishing.
        if (listener.host.isFinishing()) {
            return;
        }
        listener.host.loadAppLovinBanner(listener.activity, listener.container, listener.adFrame, listener.shimmerLayout);
    }
}
