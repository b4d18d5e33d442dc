/*
 * Static switches: three of them return a fixed 0 whatever the context, and getDeviceType reads
 * the screen size class from the current configuration.
 */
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

    /** Store platform the build is made for: 0 for this build; 2 has no Facebook or share rows. */
    public static int getPlatform(Context context) {
        return 0;
    }

    /** Build flavor: 0 for this build, which has the question writers and their top list. */
    public static int getFlavor(Context context) {
        return 0;
    }

    /** Screen size class of the device, one of Configuration.SCREENLAYOUT_SIZE_* (1 is small). */
    public static int getDeviceType(Context context) {
        // The mask keeps only the size bits of screenLayout and drops the other flags packed into
        // the same int; for example, a large screen yields SCREENLAYOUT_SIZE_LARGE, which is 3.
        return context.getResources().getConfiguration().screenLayout
                & android.content.res.Configuration.SCREENLAYOUT_SIZE_MASK;
    }
}
