// Stand-in for the legacy AdMob mediation banner listener, a type only.
package com.google.ads.mediation;

public interface MediationBannerListener {
}
