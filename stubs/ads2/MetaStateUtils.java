// Stand-in for the support library's meta-state helpers: the framework's KeyEvent calls.
package ads2;

import android.view.KeyEvent;

final class MetaStateUtils {
    static int normalizeMetaState(int metaState) {
        return KeyEvent.normalizeMetaState(metaState);
    }

    static boolean hasModifiers(int metaState, int modifiers) {
        return KeyEvent.metaStateHasModifiers(metaState, modifiers);
    }

    static boolean hasNoModifiers(int metaState) {
        return KeyEvent.metaStateHasNoModifiers(metaState);
    }
}
