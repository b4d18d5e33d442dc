// Stand-in for the ad loaders: Millennial Media's play-list request (URL from the parameters, response parsed to a play list) and Play services' ad loader that a refresh reloads.
package ads2;

import android.net.Uri;

import com.google.android.gms.ads.internal.client.AdRequestParcel;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;

class AdLoader {
    static final String TAG = "AdLoader";

    static String encodeParams(Map params) {
        String base = BaseUrls.getBaseUrl();
        if (base == null || params == null) {
            return null;
        }
        Uri.Builder builder = Uri.parse(base).buildUpon();
        for (Object entry : params.entrySet()) {
            Map.Entry pair = (Map.Entry) entry;
            builder.appendQueryParameter(String.valueOf(pair.getKey()), String.valueOf(pair.getValue()));
        }
        return builder.build().toString();
    }

    static PlayList parsePlayList(String body) {
        try {
            return new PlayList(new JSONObject(body));
        } catch (JSONException e) {
            return null;
        }
    }

    void loadAd(AdRequestParcel request) {
    }
}
