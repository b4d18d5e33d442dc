// Stand-in for Amazon's ad listener with the expiry and resize events.
package ads2;

import android.graphics.Rect;

import com.amazon.device.ads.AdLayout;

interface AdLayoutHost extends AdListener2 {
    void onAdExpired(InterstitialAd2 ad);

    void onAdResized(AdLayout layout, Rect rect);
}
