// Stand-in for Play services' JavaScript mediation engine: a request is a named call with JSON parameters.
package ads2;

import org.json.JSONObject;

interface MediationAd {
    void requestAd(String function, JSONObject params);
}
