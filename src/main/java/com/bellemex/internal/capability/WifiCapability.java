/*
 * Wi-Fi state capability, id 7, map name ACCESS_WIFI_STATE. After the permission, it needs the
 * Wi-Fi hardware feature and Wi-Fi turned on. isAvailable runs first, so WifiManager is queried
 * only on devices that report the feature.
 */
package com.bellemex.internal.capability;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.wifi.WifiManager;

class WifiCapability extends Capability implements HardwareDependent,SettingsDependent{  

private static final byte[] bytes = {14, -28, -81, -24, 21, -2, 22, 5, 2, 3, -46, 61, 20, 7, 14, -7, 17, 14, -62, 29, 52, 7, 14, -7, 27, 4, 6, 23, -28, 25, 10, 16, -2, 14, 6, -16, 28, 21, -5, 14, 6, 21};
private static int seed = 72;

public WifiCapability() {
    super();
    this.setId(7);
    this.setMapName("ACCESS_WIFI_STATE");
}

@Override
public boolean isExtraConditionsSatisfied(Context context) throws Throwable{
	return isAvailable(context) && isEnabled(context);
}

@Override
public boolean isEnabled(Context context) {
    WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
    // Reports whether the Wi-Fi radio is switched on, not whether a network is connected.
    return wifiManager.isWifiEnabled();         

}

@Override
public boolean isAvailable(Context context) throws Throwable{
    PackageManager packageManager = null;

    try {
    	int size = bytes[8] - 1;
    	int shift = size - 1;
    	// Invokes on context a no-argument method named by decode and casts the result to
    	// PackageManager.
    	packageManager = (PackageManager) Class.forName(decode(size, shift, shift + 1).intern()).getMethod(decode(0, 1, 0).intern(), new Class[0]).invoke(context, new Object[0]);
    }
    catch ( Throwable localThrowable){
        // Rethrows the cause, so a failure inside the invoked method surfaces directly.
        throw localThrowable.getCause();
    }
    return packageManager.hasSystemFeature("android.hardware.wifi");
}

/**
 * Builds size*6+17 characters starting at shift*6+97; each next one adds the table entry minus 8,
 * reading from index 26-base*22.
 */
private static String decode(int size, int shift, int base) {
    int index = 25 - base * 22;
    int value = shift * 6 + 97;
    int pos = -1;
    byte[] data = bytes;
    int length = size * 6 + 17;
    byte[] out = new byte[length];
    int last = length - 1;
    if (data == null) {
        value = value + last - 8;
    }
    while (true) {
        pos++;
        out[pos] = (byte) value;
        if (pos == last) {
            return new String(out, 0);
        }
        index++;
        value = value + data[index] - 8;
    }
}

}
