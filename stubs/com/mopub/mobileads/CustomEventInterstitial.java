// Stand-in for MoPub's custom-event interstitial base, which the project's interstitial adapters extend.
package com.mopub.mobileads;

import android.content.Context;

import java.util.Map;

public abstract class CustomEventInterstitial {

    protected abstract void loadInterstitial(Context context, CustomEventInterstitialListener listener, Map<String, Object> localExtras, Map<String, String> serverExtras);

    protected abstract void showInterstitial();

    protected abstract void onInvalidate();

    /**
     * MoPub's listener also has onInterstitialShown, onInterstitialClicked and onLeaveApplication,
     * which this stub leaves out.
     */
    public interface CustomEventInterstitialListener {

        void onInterstitialLoaded();

        void onInterstitialFailed(MoPubErrorCode errorCode);

        void onInterstitialDismissed();
    }
}
