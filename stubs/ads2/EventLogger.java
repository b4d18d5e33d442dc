// Stand-in for Play services' analytics logger: writes the message to the Android log at the given level.
package ads2;

import android.util.Log;

public class EventLogger {
    public void log(int level, String message, Object first, Object second, Object third) {
        Log.println(Math.max(Log.VERBOSE, level), "Analytics", message);
    }
}
