/*
 * Keeps the state of one inline banner across its callbacks: init stores the listener and marks
 * the play list as loading, and onAdLoaded marks the banner loaded. The status string is the only
 * field these callbacks change; container, layout, play list and placement keep whatever is set on
 * them.
 */
package ads2;

import android.view.ViewGroup;
import android.widget.RelativeLayout;

/**
 * Inline banner ad whose events the MoPub inline listener receives (MillennialBanner.MillennialInlineListener).
 * Its play-list and layout callbacks keep the state below; the handlers are hooks.
 */
public class BannerAd {
    static final class PlacementState {
        String placement;
    }

    final PlacementState state = new PlacementState();
    ViewGroup container;
    RelativeLayout layout;
    ads.Listener currentListener;
    /**
     * Stays empty until init runs.
     */
    String status = "";
    PlayList playList;

    static String tag() {
        // The same fixed tag for every banner.
        return "BannerAd";
    }

    void init(ads.Listener listener) {
        currentListener = listener;
        status = "loading_play_list";
    }

    void startPlayList(ads.Listener listener) {
    }

    void onAdLoaded(ads.Listener listener) {
        status = "loaded";
    }

    static void handleClick(BannerAd banner, ads.Listener listener) {
    }

    static void handleSizeChanged(BannerAd banner, ads.Listener listener, int width, int height) {
    }

    static void handleSizeChangedAnimated(BannerAd banner, ads.Listener listener, int width, int height, boolean animate) {
    }

    static void handleExpanded(BannerAd banner, ads.Listener listener) {
    }

    static void handleCollapsed(BannerAd banner, ads.Listener listener) {
    }

    static void handleLeaveApp(BannerAd banner, ads.Listener listener) {
    }

    static void handleClosed(BannerAd banner, ads.Listener listener) {
    }
}
