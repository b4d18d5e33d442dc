/*
 * Runnable that loads a bridge's HTML string into its WebViewImpl when run;
 * AdWebViewBridge.loadScriptPage builds it and runs or posts it.
 */
package ads2;

// Calls |WebView.loadData(String toLoad, "text/html", "UTF-8")|.
final class HtmlLoadRunnable implements Runnable {
  private String _html;
  private AdWebViewBridge _webView;

  HtmlLoadRunnable(
      final AdWebViewBridge adWebViewBridge,
      final String html) {
    _webView = adWebViewBridge;
    _html = html;
  }

  @Override public final void run() {
    _webView.webView.loadData(_html, "text/html", "UTF-8");
  }
}
