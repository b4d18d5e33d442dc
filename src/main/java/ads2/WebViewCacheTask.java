/*
 * Wraps a Task whose call returns null at once; the constructor ignores its context and version.
 */
package ads2;

import android.content.Context;

/** Refreshes the ad SDK's web view cache to a new version. Ads are a host here: nothing to load. */
public final class WebViewCacheTask {
    public final Task task = new Task() {
        @Override
        public Object call() {
            return null;
        }
    };

    public WebViewCacheTask(Context context, int version) {
    }
}
