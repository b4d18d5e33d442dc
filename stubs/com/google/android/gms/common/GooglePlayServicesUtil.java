// Stand-in for Google Play services' availability helper: Play services are never available here.
package com.google.android.gms.common;

import android.content.Context;
import android.content.res.Resources;

public final class GooglePlayServicesUtil {

    /**
     * Zero here; the real constant is the client library's version code.
     */
    public static final int GOOGLE_PLAY_SERVICES_VERSION_CODE = 0;

    /** Answers 1 (service missing), never ConnectionResult.SUCCESS. */
    public static int isGooglePlayServicesAvailable(Context context) {
        return 1;
    }

    /** No Play services package, so no resources from it. */
    public static Resources getRemoteResource(Context context) {
        return null;
    }
}
