// Stand-in for Play services' ad web view: a WebView with its client; events sent to the page are hooks.
package ads2;

import android.content.Context;
import android.webkit.WebView;

import com.google.android.gms.ads.internal.client.AdSizeParcel;
import com.google.android.gms.ads.internal.util.client.VersionInfoParcel;

import org.json.JSONObject;

class WebViewImpl extends WebView {
    private final AdOverlay overlay = new AdOverlay();

    WebViewImpl(Context context) {
        super(context);
    }

    static WebViewImpl create(Context context, AdSizeParcel size, boolean transparent, boolean mediation, Object options, VersionInfoParcel version) {
        return new WebViewImpl(context);
    }

    AdOverlay getAdOverlay() {
        return overlay;
    }

    void emitJson(String event, JSONObject data) {
    }

    void emitEvent(String event, String data) {
    }
}
