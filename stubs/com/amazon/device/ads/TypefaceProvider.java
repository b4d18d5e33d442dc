// Stand-in for Amazon's build info (a different class from ads2.TypefaceProvider): the device's API level.
package com.amazon.device.ads;

import android.os.Build;

public class TypefaceProvider {
    public int apiLevel = Build.VERSION.SDK_INT;
}
