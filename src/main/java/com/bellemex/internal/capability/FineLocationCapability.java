/*
 * Fine location capability, id 2, map name ACCESS_FINE_LOCATION. Beyond the permission, it needs
 * the GPS hardware feature and an enabled GPS provider. CapabilityManager also requires its
 * publisher GPS flag.
 */
package com.bellemex.internal.capability;

import android.content.Context;
import android.content.pm.PackageManager;
import android.location.LocationManager;

class FineLocationCapability extends Capability implements HardwareDependent,SettingsDependent {   

private static final byte[] bytes = {107, 19, -116, -113, 21, -2, 22, 5, 2, 3, -46, 61, 20, 7, 14, -7, 17, 14, -62, 29, 52, 7, 14, -7, 27, 4, 6, 23, -28, 25, 10, 16, -2, 14, 6, -16, 28, 21, -5, 14, 6, 21};
private static int seed = 8;

public FineLocationCapability() {
    super();
    this.setId(2);
    this.setMapName("ACCESS_FINE_LOCATION");
}

@Override
public boolean isEnabled(Context context) {
    LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    // Reads the live setting, so switching location off changes the answer.
    return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);

}

@Override
public boolean isAvailable(Context context) throws Throwable{
    PackageManager packageManager = null;

    try {
           int size = bytes[8] - 1;
           int negated = -size;
           // Invokes on context a no-argument method named by decode and casts the result to
           // PackageManager.
           packageManager = (PackageManager) Class.forName(decode(size, negated, -negated).intern()).getMethod(decode(0, bytes[4], 0).intern(), new Class[0]).invoke(context, new Object[0]);
    }
    catch ( Throwable localThrowable){
          // Rethrows the cause, so a failure inside the invoked method surfaces directly.
          throw localThrowable.getCause();
    }
    return packageManager.hasSystemFeature("android.hardware.location.gps");
}

@Override
public boolean isExtraConditionsSatisfied(Context context) throws Throwable {
   // isAvailable runs first, so LocationManager is consulted only when the GPS feature exists.
   return isAvailable(context) && isEnabled(context);
}

/**
 * Builds size*6+17 characters starting at 103-shift*6; each next one adds the table entry minus 8,
 * reading from index base+5.
 */
private static String decode(int size, int base, int shift) {
    int index = base + 4;
    int pos = 0;
    int length = size * 6 + 17;
    byte[] data = bytes;
    int value = 103 - shift * 6;
    byte[] out = new byte[length];
    int last = length - 1;
    if (data == null) {
        value = index + last - 8;
    }
    while (true) {
        index++;
        out[pos] = (byte) value;
        if (pos == last) {
            return new String(out, 0);
        }
        byte next = data[index];
        pos++;
        value = value + next - 8;
    }
}

}
