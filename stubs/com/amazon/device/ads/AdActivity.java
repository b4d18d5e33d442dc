// Stand-in for Amazon's ad activity, a type only.
package com.amazon.device.ads;

import android.app.Activity;

public class AdActivity extends Activity {
}
