// Stand-in for the legacy AdMob mediation interstitial adapter interface, a type only.
package com.google.ads.mediation;

import android.app.Activity;

import com.google.ads.AdRequest;

public interface MediationInterstitialAdapter<ADDITIONAL_PARAMETERS extends NetworkExtras, SERVER_PARAMETERS extends MediationServerParameters>
        extends MediationAdapter<ADDITIONAL_PARAMETERS, SERVER_PARAMETERS> {

    void requestInterstitialAd(MediationInterstitialListener listener, Activity activity, SERVER_PARAMETERS serverParameters, AdRequest request, ADDITIONAL_PARAMETERS extras);

    void showInterstitial();
}
