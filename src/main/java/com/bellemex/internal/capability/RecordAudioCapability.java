/*
 * Audio recording capability, id 4, map name RECORD_AUDIO. Once the permission passes, the package
 * manager must also report the microphone hardware feature. Unlike the location and Wi-Fi
 * capabilities, no settings switch is checked.
 */
package com.bellemex.internal.capability;

import android.content.Context;
import android.content.pm.PackageManager;

class RecordAudioCapability extends Capability implements HardwareDependent {  

private static final byte[] bytes = {28, 39, 52, 66, -21, 2, -22, -5, -2, -3, 46, -61, -20, -7, -14, 7, -17, -14, 62, -29, -52, -7, -14, 7, -27, -4, -6, -23, 28, -25, -10, -16, 2, -14, -6, 16, -28, -21, 5, -14, -6, -21};
private static int seed = 239;

public RecordAudioCapability() {
    super();
    this.setId(4);
    this.setMapName("RECORD_AUDIO");
}

@Override
public boolean isExtraConditionsSatisfied(Context context) throws Throwable{
	return isAvailable(context);
}

@Override
public boolean isAvailable(Context context) throws Throwable{
    PackageManager packageManager = null;

    try {
    	int shift = seed & 1;
    	int negated = -shift;
    	// Invokes on context a no-argument method named by decode and casts the result to
    	// PackageManager.
    	packageManager = (PackageManager) Class.forName(decode(shift, negated, -negated).intern()).getMethod(decode(0, -bytes[4], 0).intern(), new Class[0]).invoke(context, new Object[0]);
    }
    catch ( Throwable localThrowable){
        // Rethrows the cause, so a failure inside the invoked method surfaces directly.
        throw localThrowable.getCause();
    }
    return packageManager.hasSystemFeature("android.hardware.microphone");
}

/**
 * Builds size*6+17 characters starting at 103-shift*6; each next one is the previous minus the
 * table entry minus 8, reading from index base+5.
 */
private static String decode(int shift, int base, int size) {
    byte[] data = bytes;
    int value = 103 - shift * 6;
    int length = size * 6 + 17;
    int pos = 0;
    int index = base + 4;
    byte[] out = new byte[length];
    int last = length - 1;
    if (data == null) {
        value = value - index - 8;
    }
    while (true) {
        index++;
        out[pos] = (byte) value;
        if (pos == last) {
            return new String(out, 0);
        }
        pos++;
        value = value - data[index] - 8;
    }
}
}
