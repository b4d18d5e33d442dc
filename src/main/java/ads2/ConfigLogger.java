/*
 * Stateless log helper whose warn writes one fixed warning under the ConfigLogger tag and takes no
 * details from its caller.
 */
package ads2;

import android.util.Log;

/**
 * Warns when the attribution handler is used in the wrong state: made twice, or used before it
 * is made.
 */
public final class ConfigLogger {
    private ConfigLogger() {
    }

    public static void warn() {
        Log.w("ConfigLogger", "Attribution handler made twice or used before it is made");
    }
}
