// Stand-in for Play services' ad web view, as its event handlers see it.
package ads2;

import android.content.Context;

import com.google.android.gms.ads.internal.util.client.VersionInfoParcel;

import org.json.JSONObject;

interface AdRequestContext {
    Context getContext();

    VersionInfoParcel getAdVersion();

    LayoutHelper getLayoutHelper();

    void dispatchEvent(String event, JSONObject data);

    void destroy();
}
