/*
 * Keeps one counter per id in the private preferences file named progress, keyed by the id's
 * decimal text.
 */
package ads2;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * How many times each hint or tutorial (by its id) has been shown on this device.
 */
final class Progress {
    private static final String PREFERENCES_NAME = "progress";

    private Progress() {
    }

    private static SharedPreferences preferences(Context context) {
        return context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
    }

    static int getUnlockedLevel(Context context, int id) {
        // An id that has never been shown reads as 0.
        return preferences(context).getInt(String.valueOf(id), 0);
    }

    static void markShown(Context context, int id) {
        // Reads the count and writes it back one higher, so the first call stores 1. apply writes
        // to disk in the background.
        preferences(context).edit().putInt(String.valueOf(id), getUnlockedLevel(context, id) + 1).apply();
    }
}
