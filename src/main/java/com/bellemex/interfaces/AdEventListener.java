package com.bellemex.interfaces;

import com.bellemex.AdInfo;
import com.bellemex.AdSpace;
import com.bellemex.adspace.models.PrefetchStatus;

public interface AdEventListener

{

    /**
     * Gets called as soon as loading of new ad is started.
     *
     * @param adSpace
     *            Ad container for which the ad will be loaded.
     */
    void onAdLoading(AdSpace adSpace);

    /**
     * Gets called after successful loading of the new ad.
     *
     * @param adSpace
     *            {@link com.bellemex.AdSpace} object for which the ad was loaded.
     * @param type
     *            Type of received ad.
     */
    void onAdLoaded(AdSpace adSpace, AdInfo.AdType type);

    /**
     * Gets called when no ad was received.
     *
     * @param adSpace
     *            {@link com.bellemex.AdSpace} object for which loading of ad failed.
     */
    void onNoAdRecieved(AdSpace adSpace);

    /**
     * Gets called as soon as presentation of the ad will be started.
     *
     * @param adSpace
     *            {@link com.bellemex.AdSpace} object for which method got called.
     * @param isUserAction
     *            If true the presentation was started through interaction of the user.
     */
    void onAdPresenting(AdSpace adSpace, boolean isUserAction, AdInfo.AdType type);

    /**
     * Gets called after completion of the presentation of the ad.
     *
     * @param adSpace
     *            {@link com.bellemex.AdSpace} object for which method got called.
     * @param isUserAction
     *            If true the presentation was started through interaction of the user.
     */
    void onAdPresented(AdSpace adSpace, boolean isUserAction, AdInfo.AdType type);

    /**
     * Gets called as soon as dismissal of the ad presentation is started.
     *
     * @param adSpace
     *            {@link com.bellemex.AdSpace} object for which method got called.
     * @param isUserAction
     *            if true User has interacted with the Ad.
     */
    void onAdDismissing(AdSpace adSpace, boolean isUserAction, AdInfo.AdType type);

    /**
     * Gets called after completion of the dismissal of the ad presentation.
     *
     * @param adSpace
     *            {@link com.bellemex.AdSpace} object for which method got called.
     * @param animated
     *            if true means the ad has been closed with an animation. if false ad was closed without animation.
     */
    void onAdDismissed(AdSpace adSpace, boolean animated, AdInfo.AdType type);

    /**
     * A closing and closed pair, separate from the dismissing and dismissed callbacks above.
     */
    void onAdClosing(AdSpace adSpace, AdInfo.AdType type);

    /**
     * Follows onAdClosing for the same ad space and type.
     */
    void onAdClosed(AdSpace adSpace, AdInfo.AdType type);

    /**
     * Gets called if one of the adspaces prefetches an ad.
     *
     * @param adSpace
     *            AdSpace object for which method got called.
     */
    void onPrefetchAd(AdSpace adSpace, PrefetchStatus status);
}
