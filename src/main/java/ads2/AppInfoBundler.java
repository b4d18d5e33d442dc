/*
 * Puts the app's package name from the Context, the session id fixed at construction and the
 * caller's request id into a new Bundle on each call.
 */
package ads2;

import android.content.Context;
import android.os.Bundle;

/** Puts the app's part of the ad SDK's signals into a Bundle: package, session and request id. */
public final class AppInfoBundler {
    private final String sessionId;

    public AppInfoBundler(String sessionId) {
        this.sessionId = sessionId;
    }

    public final Bundle bundle(Context context, String requestId) {
        Bundle bundle = new Bundle();
        bundle.putString("package", context.getPackageName());
        bundle.putString("session_id", sessionId);
        bundle.putString("request_id", requestId);
        return bundle;
    }
}
