// Stand-in for the legacy AdMob mediation interstitial listener, a type only.
package com.google.ads.mediation;

public interface MediationInterstitialListener {
}
