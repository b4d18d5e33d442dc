// Stand-in for the bundled SDKs' logger: the speech code's per-class logger asks the Android log whether debug and trace output is on; the ad SDKs' static debug log is off, so nothing is written.
package ads2;

import android.util.Log;

public class Logger2 {
    private final String tag;

    public Logger2(String tag) {
        this.tag = tag;
    }

    public boolean isDebugEnabled() {
        return Log.isLoggable(tag, Log.DEBUG);
    }

    public boolean isTraceEnabled() {
        return Log.isLoggable(tag, Log.VERBOSE);
    }

    /** The calls carry no message, so there is nothing to write. */
    public void debug() {
    }

    /** The calls carry no message, so there is nothing to write. */
    public void warn() {
    }

    static boolean isEnabled() {
        return false;
    }

    static void log(String tag) {
    }

    static void info(String tag) {
    }

    static void warn(String tag) {
    }

    static void error(String tag, Throwable thrown) {
    }
}
