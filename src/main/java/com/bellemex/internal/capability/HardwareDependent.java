/*
 * Capabilities that also need a device hardware feature to be present.
 */
package com.bellemex.internal.capability;

import android.content.Context;

interface HardwareDependent{  

    boolean isAvailable(Context context) throws Throwable;
}
