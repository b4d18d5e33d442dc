/*
 * A callback contract that MoPub's AdColony interstitial path implements to learn that an attempt
 * ended.
 */
package com.mopub.mobileads;

import ads2.InterstitialAd;

/**
 * MoPub interstitial adapter for AdColony; InterstitialAd tells it when an ad attempt has finished.
 */
public interface AdColonyInterstitial {

    void onAdColonyAdAttemptFinished(InterstitialAd ad);
}
