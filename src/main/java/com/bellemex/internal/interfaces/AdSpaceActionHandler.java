/*
 * Receives ad lifecycle notifications for an ad space; AdManager publishes loading, loaded,
 * prefetch, no-ad, error and run events to it, each only after checking that a handler has been
 * set.
 */
package com.bellemex.internal.interfaces;

import com.bellemex.AdInfo;
import com.bellemex.AdInfo.AdType;
import com.bellemex.adspace.models.PrefetchStatus;
import com.bellemex.exception.ExceptionTypes;

/**
 * The listener interface for receiving ad-events. ex : AdLoaded,AdNoAd,AdError events.
 */
public interface AdSpaceActionHandler {

    public void onAdLoaded(AdType adType);

    public void onAdLoading();

    public void onErrorRaised(Object object, ExceptionTypes ecode, String errorDesc, Exception ex);

    public void onPrefetchAd(PrefetchStatus status);

    public void onNoAd();

    public void onRunAd(AdInfo adInfo);
}
