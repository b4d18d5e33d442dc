// Stand-in for the support library's key event helper: the framework offers no call to clear an event's meta state, so nothing is changed.
package ads2;

import android.view.KeyEvent;

final class KeyEventUtils {
    static void clearMetaState(KeyEvent event) {
    }
}
