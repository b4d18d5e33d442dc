/*
 * Carries a Task that returns null when called; neither the context nor the https flag is stored,
 * so every instance behaves alike.
 */
package ads2;

import android.content.Context;

/**
 * Passes a change of the https setting on to the ad SDK's server. Ads are a host here, so the task
 * has no one to tell.
 */
public final class ConsentConfig {
    public final Task task = new Task() {
        @Override
        public Object call() {
            return null;
        }
    };

    public ConsentConfig(Context context, boolean useHttps) {
    }
}
