// Stand-in for the bundled SDKs' per-class logger: asks the Android log whether debug and trace output is on.
package ads2;

import android.util.Log;

public final class Logger2 {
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
}
