// Stand-in for Facebook's app-event logger: activations are recorded nowhere.
package com.facebook.appevents;

import android.content.Context;

public class AppEventsLogger {

    /**
     * Does nothing; Facebook's logger records an app activation.
     */
    public static void activateApp(Context context) {
    }

    public static void deactivateApp(Context context) {
    }
}
