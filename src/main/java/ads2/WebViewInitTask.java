/*
 * When run, builds a web view bridge and starts its script. The bridge gets a ReadyCallback first,
 * then the stored source is evaluated, so the AdCallback receives the bridge once the view reports
 * ready.
 */
package ads2;

import android.content.Context;

import com.google.android.gms.ads.internal.util.client.VersionInfoParcel;

final class WebViewInitTask implements Runnable {
    private AdOwner owner;
    private Context context;
    private VersionInfoParcel versionInfo;
    private AdCallback callback;
    private String source;

    WebViewInitTask(AdOwner owner, Context context, VersionInfoParcel versionInfo, AdCallback callback, String source) {
        this.owner = owner;
        this.context = context;
        this.versionInfo = versionInfo;
        this.callback = callback;
        this.source = source;
    }

    @Override
    public final void run() {
        AdOwner owner = this.owner;
        Context context = this.context;
        VersionInfoParcel versionInfo = this.versionInfo;
        AdCallback callback = this.callback;
        AdWebViewBridge bridge = new AdWebViewBridge(context, versionInfo);
        // The ready callback is installed before evaluation because evaluateJavascript runs at
        // once on the main thread, and a ready signal from that script would otherwise find no
        // listener.
        bridge.setReadyCallback(new ReadyCallback(owner, callback, bridge));
        bridge.evaluateJavascript(this.source);
    }
}
