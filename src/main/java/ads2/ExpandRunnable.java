package ads2;

import com.mopub.mobileads.MillennialBanner;

/**
 * @class ExpandRunnable
 *
 * Notifies the listener that the banner ad was expanded.
 */
final class ExpandRunnable implements Runnable {
    private BannerAd banner;
    private MillennialBanner.MillennialInlineListener listener;

    ExpandRunnable(BannerAd banner, MillennialBanner.MillennialInlineListener listener) {
        this.banner = banner;
        this.listener = listener;
    }

    /**
     * Notifies banner ad is expanded.
     */
    @Override
    public final void run() {
        // The banner is passed as the source; the listener must not be null when this runs.
        this.listener.onExpanded(this.banner);
    }
}
