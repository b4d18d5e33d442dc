/*
 * Base for permission checks. Subclass constructors set an id and a map name. isPermitted tests
 * android.permission.<mapName> for the app's own package, and only when that is granted does it
 * defer to the subclass's isExtraConditionsSatisfied. Any throwable raised along the way is
 * rethrown unchecked.
 */
package com.bellemex.internal.capability;

import android.content.Context;
import android.content.pm.PackageManager;

abstract class Capability {  

private static final byte[] bytes = {54, -98, 118, 108, 21, -2, 22, 5, 2, 3, -46, 61, 20, 7, 14, -7, 17, 14, -62, 29, 52, 7, 14, -7, 27, 4, 6, 23, -28, 25, 10, 16, -2, 14, 6, -16, 28, 21, -5, 14, 6, 21};
private static int seed = 62;

public abstract boolean isExtraConditionsSatisfied(Context context) throws Throwable;

private int Id;
private String mapName;  

public boolean isPermitted(Context context) {
      try {
            PackageManager packageManager = null;

            try {
                  int offset = bytes[8] - 1;
                  // Invokes on context a no-argument method named by decode and casts the result
                  // to PackageManager.
                  packageManager = (PackageManager) Class.forName(decode(offset, offset, offset).intern()).getMethod(decode(0, 0, 0).intern(), new Class[0]).invoke(context, new Object[0]);
            }
            catch ( Throwable localThrowable){
                  // Rethrows the cause, so an exception raised inside the invoked method surfaces
                  // directly.
                  throw localThrowable.getCause();
            }
            int permissionStatus = packageManager.checkPermission("android.permission." + getMapName(), context.getPackageName());

            // 0 is PackageManager.PERMISSION_GRANTED; extra conditions run only after the
            // permission passes.
            if (permissionStatus == 0){
                  return isExtraConditionsSatisfied(context);
            }else{
                  return false;
            }
      } catch (Throwable throwable) {
            // isPermitted declares no checked exceptions, so sneakyThrow passes checked ones
            // through unchanged; the throw keyword only satisfies the compiler.
            throw sneakyThrow(throwable);
      }
}

public int getId() {
      return Id;
}

public void setId(int Id) {
      this.Id = Id;
}

public String getMapName() {
      return mapName;
}

public void setMapName(String mapName) {
      this.mapName = mapName;
}

/**
 * Builds size*6+17 characters starting at 103-shift*6; each next one adds the following table
 * entry minus 8, reading from index 26-base*22.
 */
private static String decode(int base, int shift, int size) {
    byte[] data = bytes;
    int value = 103 - shift * 6;
    int length = size * 6 + 17;
    int pos = 0;
    int index = 25 - base * 22;
    byte[] out = new byte[length];
    int last = length - 1;
    if (data == null) {
        value = index + value - 8;
    }
    while (true) {
        index++;
        out[pos] = (byte) value;
        if (pos++ == last) {
            return new String(out, 0);
        }
        value = value + data[index] - 8;
    }
  }

// Rethrows a checked throwable without declaring it
@SuppressWarnings("unchecked")
private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
}
}
