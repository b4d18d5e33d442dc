// Stand-in for Play services' JavaScript engine interface, which AdWebViewBridge implements.
package ads2;

import org.json.JSONObject;

interface ViewCallbacks {
    interface ReadyListener {
        void onReady();
    }

    void dispatchJson(String event, JSONObject data);

    void dispatchEvent(String event, String data);

    void loadScriptPage(String scriptUrl);

    void loadUrl(String url);

    void evaluateJavascript(String script);

    void addGmsgListener(String event, EventCallback callback);

    void removeGmsgListener(String event, EventCallback callback);

    void setReadyCallback(ReadyListener listener);

    void requestAd(AdRequestParams frame, AdRequestParams platInfo, AdRequestParams uiThreadUtils, AdRequestParams linkIdentifier);

    JsBridge createBridge();

    void destroy();
}
