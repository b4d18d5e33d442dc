/*
 * Bundles a banner with its inline listener, so that running it tells the listener the banner's ad
 * request succeeded.
 */
package ads2;

import com.mopub.mobileads.MillennialBanner;

final class RequestSucceededRunnable implements Runnable {
    private BannerAd banner;
    private MillennialBanner.MillennialInlineListener listener;

    /**
     * Keeps both references unchecked; run throws a NullPointerException if the listener is null.
     */
    RequestSucceededRunnable(BannerAd banner, MillennialBanner.MillennialInlineListener l) {
        this.banner = banner;
        this.listener = l;
    }

    /**
     * Runs request succeeded callback.
     */
    @Override
    public final void run() {
        this.listener.onRequestSucceeded(this.banner);
    }
}
