/*
 * Coarse location capability, id 1, map name ACCESS_COARSE_LOCATION. Beyond the permission, the
 * device must report the network location hardware feature and the network location provider must
 * be on. isAvailable runs first, so the provider setting is queried only when the feature exists.
 */
package com.bellemex.internal.capability;

import android.content.Context;
import android.content.pm.PackageManager;
import android.location.LocationManager;

class CoarseLocationCapability extends Capability implements HardwareDependent,SettingsDependent {  

private static final byte[] bytes = {109, 74, 14, -96, 21, -2, 22, 5, 2, 3, -46, 61, 20, 7, 14, -7, 17, 14, -62, 29, 52, 7, 14, -7, 27, 4, 6, 23, -28, 25, 10, 16, -2, 14, 6, -16, 28, 21, -5, 14, 6, 21};
private static int seed = 27;

public CoarseLocationCapability(){
    super();
    this.setId(1);
    this.setMapName("ACCESS_COARSE_LOCATION");
}

@Override
public boolean isExtraConditionsSatisfied(Context context) throws Throwable{
	return isAvailable(context) && isEnabled(context);
}

@Override
public boolean isEnabled(Context context) {
    LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    // Reads the current system setting, so the answer can change between calls.
    return locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);

}

@Override
public boolean isAvailable(Context context) throws Throwable{
    PackageManager packageManager = null;

    try {
          int offset = seed & 5;
          int shift = offset - 1;
          // Invokes on context a no-argument method named by decode, on a class also named by
          // decode, and casts the result to PackageManager.
          packageManager = (PackageManager) Class.forName(decode(offset, shift, shift + 1).intern()).getMethod(decode(0, 1, 0).intern(), new Class[0]).invoke(context, new Object[0]);
    }
    catch ( Throwable localThrowable){
          // Rethrows the cause, so a failure inside the invoked method surfaces directly.
          throw localThrowable.getCause();
    }
    return packageManager.hasSystemFeature("android.hardware.location.network");
}

/**
 * Builds size*6+17 characters starting at shift*6+97; each next one adds the table entry minus 8,
 * reading from index 26-base*22.
 */
private static String decode(int base, int shift, int size) {
    int value = shift * 6 + 97;
    byte[] data = bytes;
    int length = size * 6 + 17;
    int pos = -1;
    int index = 26 - base * 22;
    byte[] out = new byte[length];
    int last = length - 1;
    if (data == null) {
        index++;
        value = last + value - 8;
    }
    while (true) {
        pos++;
        out[pos] = (byte) value;
        if (pos == last) {
            return new String(out, 0);
        }
        byte next = data[index];
        index++;
        value = value + next - 8;
    }
}

}
