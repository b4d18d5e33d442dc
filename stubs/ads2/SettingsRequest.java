// Stand-in for Fabric's settings web request: the crash-reporting host is not called, so it gives no settings.
package ads2;

import org.json.JSONObject;

final class SettingsRequest {
    final String url;

    SettingsRequest(ContextHolder platform, String params, String url, RequestCallback callback) {
        this.url = url;
    }

    JSONObject invoke(SettingsRequestInfo info) {
        return null;
    }
}
