/*
 * The constructor ignores its context and session, and the task's call always returns null, so
 * creating or running one has no effect.
 */
package ads2;

import android.content.Context;

/** Gathers the ad SDK's start-up signals. Ads are a host here, so there are none to gather. */
public final class SignalTask {
    public final Task task = new Task() {
        @Override
        public Object call() {
            return null;
        }
    };

    public SignalTask(Context context, AdSessionManager session) {
    }
}
