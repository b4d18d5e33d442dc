// Stand-in for the legacy AdMob mediation network extras, a type only.
package com.google.ads.mediation;

public interface NetworkExtras {
}
