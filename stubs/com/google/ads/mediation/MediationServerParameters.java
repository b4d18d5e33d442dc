// Stand-in for the legacy AdMob mediation server parameters, a type only.
package com.google.ads.mediation;

import java.util.Map;

public abstract class MediationServerParameters {

    public abstract void load(Map<String, String> parameters);
}
