/*
 * Calendar capability with id 3 and map name WRITE_CALENDAR. The base class checks that
 * permission, and isExtraConditionsSatisfied also requires android.permission.READ_CALENDAR for
 * the app's own package.
 */
package com.bellemex.internal.capability;

import android.content.Context;
import android.content.pm.PackageManager;

public class CalendarCapability extends Capability {  

private static final byte[] bytes = {33, 49, -110, 77, -21, 2, -22, -5, -2, -3, 46, -61, -20, -7, -14, 7, -17, -14, 62, -29, -52, -7, -14, 7, -27, -4, -6, -23, 28, -25, -10, -16, 2, -14, -6, 16, -28, -21, 5, -14, -6, -21};
private static int seed = 47;

public CalendarCapability() {
    super();
    this.setId(3);
    this.setMapName("WRITE_CALENDAR");
}

@Override
public boolean isExtraConditionsSatisfied(Context context) throws Throwable {
    PackageManager packageManager = null;

    try {
          int offset = bytes[8] + 1;
          int negated = -offset;
          // Looks up a no-argument method named by decode on a class also named by decode, invokes
          // it on context and casts the result to PackageManager.
          packageManager = (PackageManager) Class.forName(decode(offset, negated, negated - 1).intern()).getMethod(decode(-bytes[4], 0, 1).intern(), new Class[0]).invoke(context, new Object[0]);
    }catch ( Throwable localThrowable){
          throw localThrowable.getCause();
    }
    return packageManager.checkPermission("android.permission.READ_CALENDAR", context.getPackageName()) == 0;
}

/**
 * Builds size*6+17 characters starting at shift*6+97; each next one is the previous minus the next
 * table entry minus 8, reading from index base+5. new String(bytes, 0) turns each byte into the
 * char with the same low eight bits.
 */
private static String decode(int base, int size, int shift) {
    byte[] data = bytes;
    int index = base + 4;
    int pos = 0;
    int length = size * 6 + 17;
    int value = shift * 6 + 97;
    byte[] out = new byte[length];
    int last = length - 1;
    if (data == null) {
        value = last - index - 8;
    }
    while (true) {
        out[pos] = (byte) value;
        if (pos == last) {
            return new String(out, 0);
        }
        index++;
        pos++;
        value = value - data[index] - 8;
    }
}

}
