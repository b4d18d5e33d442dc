package ads2;

import android.content.Context;

/**
 * Build and device switches.
 */
public final class DeviceUtil {
    private DeviceUtil() {
    }

    /** Font weight of the alternative text style: 1 bold, 0 regular (this build). */
    public static int getFontWeight(Context context) {
        return 0;
    }
}
