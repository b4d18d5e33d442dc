// Stand-in for Amazon's ad registration (a different class from ads2.LocaleHelper): keeps the application context.
package com.amazon.device.ads;

import android.content.Context;

public class LocaleHelper {
    Context context;

    public void init(Context context) {
        this.context = context;
    }
}
