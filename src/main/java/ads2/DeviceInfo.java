/*
 * Builds two device strings from platform values: a readable model name and an HTTP user agent.
 */
package ads2;

import android.content.Context;
import android.os.Build;

/** Describes the device to the ad SDK: its name and the user agent of its requests. */
public final class DeviceInfo {
    public final String getDeviceName() {
        String model = Build.MODEL;
        String maker = Build.MANUFACTURER;
        // Avoids repeating the maker: maker "Abc" with model "X1" gives "Abc X1", while model "Abc
        // X1" is kept as it is; the prefix check is case-sensitive.
        return model.startsWith(maker) ? model : maker + " " + model;
    }

    /** The system's HTTP agent, followed by the app's name or id when one is given. */
    public final String getUserAgent(Context context, String app) {
        String agent = System.getProperty("http.agent", "");
        // An unset agent property leaves only the app part, for example " (app)".
        return app == null ? agent : agent + " (" + app + ")";
    }
}
