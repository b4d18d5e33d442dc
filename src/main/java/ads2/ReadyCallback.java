/*
 * Ready listener made by WebViewInitTask. When onReady fires, it passes the bridge it was built
 * with to the AdCallback, so the callback receives the bridge only after the view reports ready.
 */
package ads2;

final class ReadyCallback implements ViewCallbacks.ReadyListener {
    private AdOwner owner;
    private AdCallback callback;
    private AdWebViewBridge bridge;

    ReadyCallback(AdOwner owner, AdCallback callback, AdWebViewBridge bridge) {
        this.owner = owner;
        this.callback = callback;
        this.bridge = bridge;
    }

    @Override
    public final void onReady() {
        this.callback.set(this.bridge);
    }
}
