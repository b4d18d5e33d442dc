/*
 * Holds an application and activity pair, both fixed at construction; it does no watching of its
 * own.
 */
package ads2;

import android.app.Activity;
import android.app.Application;

/** Keeps the application and the activity the ad SDK's motion tracking started from. */
public final class ActivityWatcher {
    final Application application;
    final Activity activity;

    public ActivityWatcher(Application application, Activity activity) {
        this.application = application;
        this.activity = activity;
    }
}
