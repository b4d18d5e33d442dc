// Stand-in for Play services' web-view controller: hands listeners to its sink under its lock.
package ads2;

final class AdWebViewController {
    interface CallbackSink {
        void dispatch(AdWebView2.AdWebViewListener listener);
    }

    final Object lock = new Object();
    CallbackSink callbackSink = listener -> { };
}
