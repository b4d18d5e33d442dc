// Stand-in for Play services' web-view client listener: tells the ready listener when the page is ready.
package ads2;

final class ClientListener {
    final AdWebViewBridge bridge;
    final ViewCallbacks.ReadyListener listener;

    ClientListener(AdWebViewBridge bridge, ViewCallbacks.ReadyListener listener) {
        this.bridge = bridge;
        this.listener = listener;
    }

    void onPageReady() {
        if (listener != null) {
            listener.onReady();
        }
    }
}
