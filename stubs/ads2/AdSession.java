// Stand-in for AdColony's shared session state; its zone controller knows no zone, so no ad is ever ready.
package ads2;

import android.graphics.Bitmap;

import java.util.ArrayList;

final class AdSession {
    static final class Controller {
        String defaultZone() {
            return null;
        }

        boolean isZoneReady(String zone) {
            return false;
        }
    }

    static final Controller controller = new Controller();
    static final ArrayList<Bitmap> loadedViews = new ArrayList<>();
    static boolean keepViews;
    static boolean adFinished;
    static boolean orientationChanged;
    static int errorCode;
    static AdUnit currentAd;

    private AdSession() {
    }

    static void resetState() {
        errorCode = 0;
        adFinished = false;
    }

    static void endSession() {
        currentAd = null;
    }
}
