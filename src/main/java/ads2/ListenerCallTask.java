/*
 * Hands a web view listener to the controller's callback sink while holding the controller's lock,
 * so dispatch never overlaps other code holding that lock.
 */
package ads2;

final class ListenerCallTask implements Runnable {

    private AdWebViewController owner;

    private AdWebView2.AdWebViewListener callback;

    ListenerCallTask(AdWebViewController viewController, AdWebView2.AdWebViewListener listener) {
        owner = viewController;
        callback = listener;
    }

    @Override
    public final void run() {
        synchronized (owner.lock) {
            owner.callbackSink.dispatch(callback);
        }
    }
}
