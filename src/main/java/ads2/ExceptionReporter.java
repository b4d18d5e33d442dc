/*
 * Writes ad SDK errors to the log and can chain itself in front of a thread's uncaught-exception
 * handler. Of the constructor's arguments only versionInfo is stored.
 */
package ads2;

import android.content.Context;
import android.util.Log;

import com.google.android.gms.ads.internal.util.client.VersionInfoParcel;

/**
 * Reports the ad SDK's own errors. Crash reporting is a host here, so a report goes to the log
 * under the "Ads" tag.
 */
public final class ExceptionReporter {
    private final VersionInfoParcel versionInfo;

    public ExceptionReporter(Context context, VersionInfoParcel versionInfo, String process, String tag) {
        this.versionInfo = versionInfo;
    }

    public final void report(Throwable error, boolean caught) {
        // With a null versionInfo, the message shows the version as "null".
        String version = versionInfo == null ? null : versionInfo.ˋ;
        Log.w("Ads", (caught ? "Caught" : "Uncaught") + " error in ad SDK " + version, error);
    }

    /** Uncaught errors of the thread are reported, then handled as they were before. */
    public static void attachTo(Context context, Thread thread, VersionInfoParcel versionInfo) {
        // The old handler is captured before it is replaced, so the earlier crash handling still
        // runs after the log line. Calling this twice wraps the wrapper, which logs each error
        // twice.
        final Thread.UncaughtExceptionHandler previous = thread.getUncaughtExceptionHandler();
        final ExceptionReporter reporter = new ExceptionReporter(context, versionInfo, null, null);
        thread.setUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
            @Override
            public void uncaughtException(Thread t, Throwable e) {
                reporter.report(e, false);
                if (previous != null) {
                    previous.uncaughtException(t, e);
                }
            }
        });
    }
}
