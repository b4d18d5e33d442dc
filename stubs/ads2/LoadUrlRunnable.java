// Stand-in for Play services' task that loads a URL in the bridge's web view.
package ads2;

final class LoadUrlRunnable implements Runnable {
    private final AdWebViewBridge bridge;
    private final String url;

    LoadUrlRunnable(AdWebViewBridge bridge, String url) {
        this.bridge = bridge;
        this.url = url;
    }

    @Override
    public void run() {
        bridge.webView.loadUrl(url);
    }
}
