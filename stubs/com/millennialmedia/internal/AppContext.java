// Stand-in for Millennial Media's environment holder (a different class from ads2.AppContext): the application context and advertising id.
package com.millennialmedia.internal;

import android.content.Context;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;

public final class AppContext {
    public static final String TAG = "AppContext";
    public static Context context;
    public static AdvertisingIdClient.Info advertisingIdInfo;

    private AppContext() {
    }

    public static Context get() {
        return context;
    }

    public static String getAdvertisingId() {
        return advertisingIdInfo == null ? null : advertisingIdInfo.getId();
    }

    public static boolean isLimitAdTrackingEnabled() {
        return advertisingIdInfo != null && advertisingIdInfo.isLimitAdTrackingEnabled();
    }
}
