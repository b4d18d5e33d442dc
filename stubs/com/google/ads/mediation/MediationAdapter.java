// Stand-in for the legacy AdMob mediation adapter interface, a type only.
package com.google.ads.mediation;

public interface MediationAdapter<ADDITIONAL_PARAMETERS extends NetworkExtras, SERVER_PARAMETERS extends MediationServerParameters> {

    void destroy();

    Class<SERVER_PARAMETERS> getServerParametersType();
}
