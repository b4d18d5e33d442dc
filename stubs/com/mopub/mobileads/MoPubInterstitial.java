// Stand-in for MoPub's interstitial; loading the project's interstitial adapters is not done here yet.
package com.mopub.mobileads;

import android.app.Activity;

import java.util.Map;

public class MoPubInterstitial {

    public MoPubInterstitial(Activity activity, String adUnitId) {
    }

    public void setInterstitialAdListener(InterstitialAdListener listener) {
    }

    public void setLocalExtras(Map<String, Object> localExtras) {
    }

    /** Nothing is loaded, so the interstitial never becomes ready. */
    public void load() {
    }

    public boolean isReady() {
        return false;
    }

    public void show() {
    }

    public void destroy() {
    }

    public interface InterstitialAdListener {

        void onInterstitialLoaded(MoPubInterstitial interstitial);

        void onInterstitialFailed(MoPubInterstitial interstitial, MoPubErrorCode errorCode);

        void onInterstitialShown(MoPubInterstitial interstitial);

        void onInterstitialClicked(MoPubInterstitial interstitial);

        void onInterstitialDismissed(MoPubInterstitial interstitial);
    }
}
