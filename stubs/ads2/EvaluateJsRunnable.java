// Stand-in for Play services' task that runs a script in the bridge's web view.
package ads2;

final class EvaluateJsRunnable implements Runnable {
    private final AdWebViewBridge bridge;
    private final String script;

    EvaluateJsRunnable(AdWebViewBridge bridge, String script) {
        this.bridge = bridge;
        this.script = script;
    }

    @Override
    public void run() {
        bridge.webView.evaluateJavascript(script, null);
    }
}
