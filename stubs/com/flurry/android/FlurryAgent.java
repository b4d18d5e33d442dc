// Stand-in for Flurry's analytics agent: sessions and events are recorded nowhere.
package com.flurry.android;

import android.content.Context;

public final class FlurryAgent {

    public static void onStartSession(Context context, String apiKey) {
    }

    public static void onEndSession(Context context) {
    }

    /**
     * Discards the event; Flurry would record it.
     */
    public static void logEvent(String eventId) {
    }
}
