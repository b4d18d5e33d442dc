/*
 * Bundles three values fixed at construction, since all three fields are final; the nested
 * Listener and CallbackHolder are separate types that share no state with the outer object.
 */
package ads2;

import android.content.Context;

import com.google.android.gms.ads.internal.util.client.VersionInfoParcel;

/** What the ad SDK's requests carry: app context, SDK version and user agent. */
public final class RequestInfo {
    final Context context;
    final VersionInfoParcel versionInfo;
    final String userAgent;

    public RequestInfo(Context context, VersionInfoParcel versionInfo, String userAgent) {
        this.context = context;
        this.versionInfo = versionInfo;
        this.userAgent = userAgent;
    }

    /** Told when a logged request completes. */
    public interface Listener {
        void notifyListener();
    }

    /** Holds the callback of a request. */
    public static final class CallbackHolder {
        /**
         * Not final, so the holder's callback can be set or swapped after construction.
         */
        Callback callback;
    }
}
