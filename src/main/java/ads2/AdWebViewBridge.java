/*
 * Wraps a single WebViewImpl behind the ViewCallbacks interface. The view is created in the
 * constructor with an empty AdSizeParcel. The event, load and script methods each pack their
 * arguments into a runnable that holds this bridge, then run it at once when already on the main
 * thread or post it to AdHandlers.mainHandler otherwise. Listener registration, the ready callback
 * and ad setup go straight to the view's AdOverlay and skip that dispatch.
 */
package ads2;

import android.content.Context;

import com.google.android.gms.ads.internal.client.AdSizeParcel;
import com.google.android.gms.ads.internal.util.client.VersionInfoParcel;

import java.util.List;

import org.json.JSONObject;

// Decorator for webview.
//
// Overview:
// 1. Decorate the underlying webview call with a method that takes the
//    same arguments.
// 2. Wrap the underlying method with a runnable (or [inner] class).
// 3. Dispatch runnable to the UI thread.
//
@Keep public final class AdWebViewBridge implements ViewCallbacks {
  final WebViewImpl webView;

  public AdWebViewBridge(final Context context, final VersionInfoParcel versionInfo) {
    // Runtime setup happens first, so it is in place before WebViewImpl.create runs.
    AdsRuntime.initialize();

    final AdSizeParcel adSizeParcel = new AdSizeParcel();
    this.webView = WebViewImpl.create(context, adSizeParcel, false, false, null, versionInfo);
    // Tells Android the view does no drawing of its own, so its onDraw pass can be skipped.
    this.webView.setWillNotDraw(true);
  }

  @Override public final void dispatchJson(final String event, final JSONObject data) {
    Runnable task = new JsonEmitRunnable(this, event, data);
    ClientSingleton.get();
    // On the main thread the task runs synchronously and has taken effect when this returns; from
    // any other thread it is queued and runs later, in post order.
    if (DisplayMetrics2.isMainThread()) {
      task.run();
    } else {
      AdHandlers.mainHandler.post(task);
    }
  }

  @Override public final void dispatchEvent(final String obj, final String str) {
    Runnable task = new StringEmitRunnable(this, obj, str);
    ClientSingleton.get();
    if (DisplayMetrics2.isMainThread()) {
      task.run();
    } else {
      AdHandlers.mainHandler.post(task);
    }
  }

  @Override public final void loadScriptPage(final String scriptUrl) {
    // For a script URL such as a.js, this gives a page with an empty body and one head script tag
    // whose src is that URL, inserted unchanged.
    final String html = String.format("<!DOCTYPE html><html>"
        + "<head><script src=\"%s\"></script></head>"
        + "<body></body></html>", scriptUrl);

    Runnable task = new HtmlLoadRunnable(this, html);
    ClientSingleton.get();
    if (DisplayMetrics2.isMainThread()) {
      task.run();
    } else {
      AdHandlers.mainHandler.post(task);
    }
  }

  @Override public final void loadUrl(final String url) {
    Runnable task = new LoadUrlRunnable(this, url);
    ClientSingleton.get();
    if (DisplayMetrics2.isMainThread()) {
      task.run();
    } else {
      AdHandlers.mainHandler.post(task);
    }
  }

  @Override public final void evaluateJavascript(final String url) {
    Runnable task = new EvaluateJsRunnable(this, url);
    ClientSingleton.get();
    if (DisplayMetrics2.isMainThread()) {
      task.run();
    } else {
      AdHandlers.mainHandler.post(task);
    }
  }

  @Override public final void removeGmsgListener(final String eventId, final EventCallback callback) {
    AdOverlay adOverlay = this.webView.getAdOverlay();
    // The listener list is read and changed only while holding adOverlay.lock. An event id with no
    // list is a no-op, and so is a callback that is not in the list.
    synchronized (adOverlay.lock) {
      List<EventCallback> list = adOverlay.listeners.get(eventId);
      if (list != null) {
        list.remove(callback);
      }
    }
  }

  @Override public final void setReadyCallback(final ReadyListener webViewCallback) {
    // Replaces any earlier client listener with one that pairs the given callback with this
    // bridge.
    this.webView.getAdOverlay().clientListener = new ClientListener(this, webViewCallback);
  }

  @Override public final void destroy() {
    this.webView.destroy();
  }

  @Override public final void addGmsgListener(final String event, final EventCallback callback) {
    webView.getAdOverlay().addListener(event, callback);
  }

  @Override public final void requestAd(
      final AdRequestParams frame,
      final AdRequestParams platInfo,
      final AdRequestParams uiThreadUtils,
      final AdRequestParams linkIdentifier) {
    // The four request params pass through in order; every other argument is fixed, including a
    // new TouchState built from byte 0.
    this.webView.getAdOverlay().setup(frame, platInfo, uiThreadUtils, linkIdentifier,
        false, null, null, new TouchState((byte) 0), null);
  }

  @Override public final JsBridge createBridge() {
    return new JsBridge(this);
  }
}
