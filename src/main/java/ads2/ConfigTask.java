/*
 * Holds a Task whose call always returns null; the constructor stores neither argument, so every
 * instance behaves the same.
 */
package ads2;

import android.content.Context;

/** Loads the ad SDK's configuration. Ads are a host here: none is fetched and defaults stay. */
public final class ConfigTask {
    public final Task task = new Task() {
        @Override
        public Object call() {
            return null;
        }
    };

    public ConfigTask(Context context, AdSessionManager session) {
    }
}
