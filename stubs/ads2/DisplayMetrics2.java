// Stand-in for Play services' ad utilities: main-thread check, Play services check, pixels to dips.
package ads2;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;

final class DisplayMetrics2 {
    static boolean isMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }

    static boolean isSupported(Context context) {
        return GooglePlayServicesUtil.isGooglePlayServicesAvailable(context) == ConnectionResult.SUCCESS;
    }

    static int pixelsToDips(Context context, int pixels) {
        return (int) (pixels / context.getResources().getDisplayMetrics().density);
    }
}
