// Stand-in for MoPub's interstitial (a host whose ad server cannot be had): loads the custom-event interstitial set for its ad unit and passes its callbacks on.
package com.mopub.mobileads;

import android.app.Activity;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

/** The ad unit's setting is read as for {@link MoPubView}. */
public class MoPubInterstitial implements CustomEventInterstitial.CustomEventInterstitialListener {

    private final Activity activity;
    private final String adUnitId;
    private InterstitialAdListener listener;
    private Map<String, Object> localExtras = new HashMap<String, Object>();
    private CustomEventInterstitial interstitial;
    private boolean ready;

    public MoPubInterstitial(Activity activity, String adUnitId) {
        this.activity = activity;
        this.adUnitId = adUnitId;
    }

    public void setInterstitialAdListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    public void setLocalExtras(Map<String, Object> localExtras) {
        this.localExtras = localExtras;
    }

    public void load() {
        Map<String, String> serverExtras = new HashMap<String, String>();
        // Unlike MoPub, which asks its ad server for the unit's custom event, this stub takes the
        // class and server extras from a system property.
        interstitial = (CustomEventInterstitial) MoPubView.createCustomEvent(adUnitId, serverExtras);
        if (interstitial == null) {
            onInterstitialFailed(MoPubErrorCode.ADAPTER_CONFIGURATION_ERROR);
            return;
        }
        interstitial.loadInterstitial(activity, this, localExtras, serverExtras);
    }

    public boolean isReady() {
        return ready;
    }

    /**
     * MoPub's show returns whether the ad was shown, but this one returns nothing.
     */
    public void show() {
        if (ready) {
            interstitial.showInterstitial();
            Log.i(MoPubView.TAG, "interstitial " + adUnitId + " shown");
            if (listener != null) {
                listener.onInterstitialShown(this);
            }
        }
    }

    public void destroy() {
        if (interstitial != null) {
            interstitial.onInvalidate();
            interstitial = null;
        }
        ready = false;
    }

    @Override
    public void onInterstitialLoaded() {
        ready = true;
        Log.i(MoPubView.TAG, "interstitial " + adUnitId + " loaded");
        if (listener != null) {
            listener.onInterstitialLoaded(this);
        }
    }

    @Override
    public void onInterstitialFailed(MoPubErrorCode errorCode) {
        ready = false;
        Log.i(MoPubView.TAG, "interstitial " + adUnitId + " failed: " + errorCode);
        if (listener != null) {
            listener.onInterstitialFailed(this, errorCode);
        }
    }

    @Override
    public void onInterstitialDismissed() {
        ready = false;
        Log.i(MoPubView.TAG, "interstitial " + adUnitId + " dismissed");
        if (listener != null) {
            listener.onInterstitialDismissed(this);
        }
    }

    public interface InterstitialAdListener {

        void onInterstitialLoaded(MoPubInterstitial interstitial);

        void onInterstitialFailed(MoPubInterstitial interstitial, MoPubErrorCode errorCode);

        void onInterstitialShown(MoPubInterstitial interstitial);

        void onInterstitialClicked(MoPubInterstitial interstitial);

        void onInterstitialDismissed(MoPubInterstitial interstitial);
    }
}
