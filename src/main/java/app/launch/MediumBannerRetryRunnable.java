package app.launch;

/**
 * Posted to the UI thread by MediumBannerAdListener after a failed load. It moves the waterfall
 * down to the low tier.
 */
public final class MediumBannerRetryRunnable implements Runnable {
    public final MediumBannerAdListener listener;

    public MediumBannerRetryRunnable(MediumBannerAdListener listener) {
        this.listener = listener;
    }

    // Falls back to the low banner after the medium one failed.
    @Override // java.lang.Runnable
    public final void run() {
        MediumBannerAdListener listener = this.listener;
        // No retry once the host activity is finishing.
        if (listener.host.isFinishing()) {
            return;
        }
        listener.host.loadLowBanner(listener.activity, listener.container, listener.adFrame, listener.shimmerLayout);
    }
}
