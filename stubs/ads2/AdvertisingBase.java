// Stand-in for Play services' ad signal collector base: its context, device configuration and buffer; the base collects nothing.
package ads2;

import android.content.Context;
import android.provider.Settings;

public class AdvertisingBase {
    final Context context;
    final DeviceConfig deviceConfig;
    final PayloadBuffer payloadBuffer;

    AdvertisingBase(Context context, DeviceConfig deviceConfig, PayloadBuffer payloadBuffer) {
        this.context = context;
        this.deviceConfig = deviceConfig;
        this.payloadBuffer = payloadBuffer;
    }

    static void configure(String packageName, Context context, DeviceConfig deviceConfig) {
        deviceConfig.packageName = packageName;
    }

    protected void collectInfo(Context context) {
    }

    String legacyAdvertisingId(Context context) throws Failure {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (id == null) {
            throw new Failure("No device id");
        }
        return id;
    }
}
