/*
 * Callback contract through which ad code reports its type, configuration, results, events,
 * expiry, closing, destruction and focus changes.
 */
package ads2;

import com.amazon.device.ads.ViewUtils;

public interface AdListener3 {
    int getAdType();

    void onAdClosed();

    void onAdConfigured(AdConfig adConfig);

    void onAdDestroyed();

    void onAdEvent(ViewUtils request);

    void onAdExpired();

    void onAdResult(AdRequestResult adRequestResult);

    boolean onFocusChanged(boolean focused);
}
