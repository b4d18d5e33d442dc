/*
 * Keeps the crash reporter given at start-up in a static field for later use.
 */
package ads2;

import android.content.Context;

import com.crashlytics.android.Crashlytics;

/**
 * Starts crash reporting for the process: keeps the reporter that later reports go to.
 */
public final class Logger3 {
    public static Crashlytics reporter;

    private Logger3() {
    }

    public static void init(Context context, Crashlytics crashlytics) {
        // The context is not used; a later call replaces the reporter.
        reporter = crashlytics;
    }
}
