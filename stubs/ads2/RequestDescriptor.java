// Stand-in for Amazon's default ad listener: ignores every event.
package ads2;

import android.graphics.Rect;

import com.amazon.device.ads.AdLayout;

final class RequestDescriptor implements AdLayoutHost {
    /**
     * Amazon's default ad listener logs each event under this tag, but here the tag is only
     * stored.
     */
    final String logTag;

    RequestDescriptor(String logTag) {
        this.logTag = logTag;
    }

    public void onAdLoaded(ConnectionHolder.AdHandle ad, AdRequestResult result) {
    }

    public void onAdFailedToLoad(ConnectionHolder.AdHandle ad, AdConfig config) {
    }

    public void onAdExpanded(ConnectionHolder.AdHandle ad) {
    }

    public void onAdCollapsed(ConnectionHolder.AdHandle ad) {
    }

    public void onAdDismissed(ConnectionHolder.AdHandle ad) {
    }

    public void onAdExpired(InterstitialAd2 ad) {
    }

    public void onAdResized(AdLayout layout, Rect rect) {
    }
}
