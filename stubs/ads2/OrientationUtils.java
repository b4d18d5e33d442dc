// Stand-in for the Amazon ad SDK's orientation helper.
package ads2;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.view.Surface;
import android.view.WindowManager;

final class OrientationUtils {
    private OrientationUtils() {
    }

    /**
     * The screen orientation (an ActivityInfo.SCREEN_ORIENTATION_ value) of the display's
     * rotation, for a device whose natural orientation is portrait; -1 without a context.
     */
    static int getOrientation(AdsContext config) {
        if (config.appContext == null) {
            return -1;
        }
        int rotation = ((WindowManager) config.appContext.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getRotation();
        switch (rotation) {
            case Surface.ROTATION_90:
                return ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
            case Surface.ROTATION_180:
                return ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT;
            case Surface.ROTATION_270:
                return ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE;
            default:
                return ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
        }
    }
}
