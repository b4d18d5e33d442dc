/*
 * Answers modifier-key questions about a KeyEvent through one strategy chosen when the class
 * loads. From API 11 that is HoneycombKeyEvents, which hands the work to MetaStateUtils and
 * KeyEventUtils; otherwise it is LegacyKeyEventCompat, which does the bit logic itself. The public
 * static methods pull the event's meta state and forward it to impl.
 */
package ads2;

import android.os.Build;
import android.view.KeyEvent;

public class KeyEventCompat {
    static KeyEventCompatImpl impl;

    static {
        if (Build.VERSION.SDK_INT >= 11) {
            impl = new HoneycombKeyEvents();
        } else {
            impl = new LegacyKeyEventCompat();
        }
    }

    public static boolean hasModifiers(KeyEvent event, int modifiers) {
        return impl.hasModifiers(event.getMetaState(), modifiers);
    }

    public static boolean hasNoModifiers(KeyEvent event) {
        return impl.hasNoModifiers(event.getMetaState());
    }

    public static void clearMetaState(KeyEvent event) {
        impl.clearMetaState(event);
    }

    interface KeyEventCompatImpl {
        void clearMetaState(KeyEvent event);

        boolean hasModifiers(int metaState, int modifiers);

        boolean hasNoModifiers(int metaState);
    }

    static class LegacyKeyEventCompat implements KeyEventCompatImpl {
        public int normalizeMetaState(int metaState) {
            // If either bit 64 or 128 is set, bit 1 is added; either bit 16 or 32 adds bit 2. The
            // final mask 247 drops bit 8 and everything above 255, so 64 becomes 65.
            if ((metaState & 192) != 0) {
                metaState |= 1;
            }
            if ((metaState & 48) != 0) {
                metaState |= 2;
            }
            return metaState & 247;
        }

        /**
         * Requesting a general bit together with either of its specific bits is rejected. Asking
         * for the general bit clears both specific bits from state, so either one matches; asking
         * only for a specific bit clears the general bit.
         */
        private static int applyModifierMask(int state, int modifiers, int bit, int meta1, int meta2) {
            boolean hasMeta = true;
            boolean hasBit = (modifiers & bit) != 0;
            if ((modifiers & (meta1 | meta2)) == 0) {
                hasMeta = false;
            }
            if (hasBit) {
                if (hasMeta) {
                    throw new IllegalArgumentException("bad arguments");
                }
                state &= (meta1 | meta2) ^ -1;
            } else if (hasMeta) {
                state &= bit ^ -1;
            }
            return state;
        }

        @Override
        public boolean hasModifiers(int metaState, int modifiers) {
            // Exact match after masking. For metaState 64 and modifiers 1, normalizing gives 65.
            // The first pass clears 64 and 128, leaving 1; the second pass leaves 1; and 1 equals
            // 1, so the result is true.
            return applyModifierMask(applyModifierMask(normalizeMetaState(metaState) & 247, modifiers, 1, 64, 128), modifiers, 2, 16, 32) == modifiers;
        }

        @Override
        public boolean hasNoModifiers(int metaState) {
            return (normalizeMetaState(metaState) & 247) == 0;
        }

        @Override
        public void clearMetaState(KeyEvent event) {
        }
    }

    static class BaseKeyEventCompat extends LegacyKeyEventCompat {
        @Override
        public void clearMetaState(KeyEvent event) {
            KeyEventUtils.clearMetaState(event);
        }
    }

    static class HoneycombKeyEvents extends BaseKeyEventCompat {
        @Override
        public int normalizeMetaState(int metaState) {
            return MetaStateUtils.normalizeMetaState(metaState);
        }

        @Override
        public boolean hasModifiers(int metaState, int modifiers) {
            return MetaStateUtils.hasModifiers(metaState, modifiers);
        }

        @Override
        public boolean hasNoModifiers(int metaState) {
            return MetaStateUtils.hasNoModifiers(metaState);
        }
    }
}
