/*
 * Answers whether an MRAID ad may use a feature. SMS, phone and calendar count as supported when
 * some installed activity accepts the matching intent. Storing a picture needs mounted external
 * storage and the write permission, inline video is always supported, and every other feature
 * never is.
 */
package com.bellemex.internal.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.provider.CalendarContract;

import com.bellemex.internal.mraid.WSMraid;

/** Tells MRAID ads which device features they may use. */
public class DeviceFeatures {
    private final Context context;

    public DeviceFeatures(Context context) {
        this.context = context;
    }

    public boolean isFeatureSupported(WSMraid.FEATURES feature) {
        switch (feature) {
            case SMS:
                return canHandle(new Intent(Intent.ACTION_SENDTO, Uri.parse("sms:")));
            case PHONE:
                return canHandle(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:")));
            case CALENDAR:
                return canHandle(new Intent(Intent.ACTION_INSERT).setData(CalendarContract.Events.CONTENT_URI));
            case STORE_PICTURE:
                return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())
                        && context.checkCallingOrSelfPermission("android.permission.WRITE_EXTERNAL_STORAGE")
                        == PackageManager.PERMISSION_GRANTED;
            case INLINE_VIDEO:
                return true;
            default:
                return false;
        }
    }

    private boolean canHandle(Intent intent) {
        // Flags 0 asks for every activity that resolves the intent; an empty list means no app can
        // take it.
        return !context.getPackageManager().queryIntentActivities(intent, 0).isEmpty();
    }
}
