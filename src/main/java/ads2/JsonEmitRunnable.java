/*
 * Runnable holding an event name and a JSON payload for a bridge. AdWebViewBridge.dispatchJson
 * creates it and runs or posts it, so the emit happens on the main thread.
 */
package ads2;

import org.json.JSONObject;

// Calls |WebViewImpl.emitJson(String event, JSONObject data)|.
final class JsonEmitRunnable implements Runnable {
  private String _event;
  private AdWebViewBridge _webView;
  private JSONObject _data;

  JsonEmitRunnable(
      final AdWebViewBridge adWebViewBridge,
      final String event,
      final JSONObject data) {
    _webView = adWebViewBridge;
    _event = event;
    _data = data;
  }

  @Override public final void run() {
    _webView.webView.emitJson(_event, _data);
  }
}
