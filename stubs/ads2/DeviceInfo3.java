// Stand-in for an ad SDK's device description: maker and model.
package ads2;

import android.os.Build;

final class DeviceInfo3 {
    static String getDeviceDescription() {
        return Build.MANUFACTURER + " " + Build.MODEL;
    }
}
