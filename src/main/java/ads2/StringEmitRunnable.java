/*
 * Runnable holding an event name and string data for a bridge; AdWebViewBridge.dispatchEvent
 * creates it and runs or posts it, so the emit happens on the main thread.
 */
package ads2;

// Calls WebViewImpl.emitEvent(String event, String data).
final class StringEmitRunnable implements Runnable {
  private String _event;
  private AdWebViewBridge _webView;
  private String _data;

  StringEmitRunnable(
      final AdWebViewBridge adWebViewBridge,
      final String event,
      final String data) {
    _webView = adWebViewBridge;
    _event = event;
    _data = data;
  }

  @Override public final void run() {
    _webView.webView.emitEvent(_event, _data);
  }
}
