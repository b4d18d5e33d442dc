/*
 * Static pass-through to the platform's permanent menu key query.
 */
package ads2;

import android.view.ViewConfiguration;

class ViewConfigCompat {
    static boolean hasPermanentMenuKey(ViewConfiguration config) {
        return config.hasPermanentMenuKey();
    }
}
