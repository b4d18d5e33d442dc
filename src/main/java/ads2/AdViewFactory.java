/*
 * Static switches that return 0 whatever context is passed, so every caller takes the main-variant
 * branch; the private constructor keeps the class from being instantiated.
 */
package ads2;

import android.content.Context;

/**
 * Build variant switches. This build is the main variant, 0 in each.
 */
public final class AdViewFactory {
    private AdViewFactory() {
    }

    /** Server mode: 1 and 2 pick other server set-ups. */
    public static int getMode(Context context) {
        return 0;
    }

    /** Login screen style: 1 spins one sun only, 0 also fades them. */
    public static int getAdType(Context context) {
        return 0;
    }

    /** Statistics layout: 1 has room for one streak value only. */
    public static int getOrientation(Context context) {
        return 0;
    }
}
