/*
 * Wraps the Android log and adds a per-call force switch.
 */
package ads2;

import android.util.Log;

/**
 * The ad SDK's logger: formats a message and writes it to the Android log under the tag of its
 * settings. A message is written when forced or when the level is loggable for that tag.
 */
public final class AdsLogger {
    public enum LogLevel {
        DEBUG(Log.DEBUG), WARN(Log.WARN), ERROR(Log.ERROR);

        final int priority;

        LogLevel(int priority) {
            this.priority = priority;
        }
    }

    public final LogSettings2 settings;

    public AdsLogger(LogSettings2 settings) {
        this.settings = settings;
    }

    /**
     * With force set, the loggability check is skipped; with no args, the format is written as it
     * is, so a literal % in it needs no escaping.
     */
    public final void log(boolean force, LogLevel level, String format, Object... args) {
        String tag = settings.getTag();
        // The Android log refuses tags longer than 23 characters when checking loggability.
        if (!force && !Log.isLoggable(tag.length() > 23 ? tag.substring(0, 23) : tag, level.priority)) {
            return;
        }
        // Only the check uses the shortened tag; the line itself is written under the full tag.
        Log.println(level.priority, tag, args == null || args.length == 0 ? format : String.format(format, args));
    }
}
