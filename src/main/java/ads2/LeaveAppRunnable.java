package ads2;

import com.mopub.mobileads.MillennialBanner;

/**
 * @class LeaveAppRunnable
 *
 * Notifies the listener that the ad left the application.
 */
final class LeaveAppRunnable implements Runnable {
    private BannerAd banner;
    private MillennialBanner.MillennialInlineListener listener;

    LeaveAppRunnable(BannerAd banner, MillennialBanner.MillennialInlineListener listener) {
        this.banner = banner;
        this.listener = listener;
    }

    /**
     * Notifies banner ad is leaving app.
     */
    @Override
    public final void run() {
        // Passes the banner as the source of the event to the MoPub inline listener.
        this.listener.onAdLeftApplication(this.banner);
    }
}
