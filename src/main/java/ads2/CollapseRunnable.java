package ads2;

import com.mopub.mobileads.MillennialBanner;

/**
 * @class CollapseRunnable
 *
 * Notifies the listener that the banner ad was collapsed.
 */
final class CollapseRunnable implements Runnable {
    private BannerAd banner;
    private MillennialBanner.MillennialInlineListener listener;

    CollapseRunnable(BannerAd banner, MillennialBanner.MillennialInlineListener listener) {
        this.banner = banner;
        this.listener = listener;
    }

    /**
     * Notifies banner ad is collapsed.
     */
    @Override
    public final void run() {
        // Only forwards the event to the listener; this runnable holds no state of its own.
        this.listener.onCollapsed(this.banner);
    }
}
