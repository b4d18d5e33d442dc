/*
 * A static check with no state of its own: the promotion is on exactly when Settings2 reports the
 * device as not premium.
 */
package ads2;

import android.content.Context;

/**
 * The premium promotion shown in games.
 */
final class PremiumPromo {
    private PremiumPromo() {
    }

    /** The promotion runs for users who have not bought premium on this device. */
    static boolean isEnabled(Context context) {
        return !Settings2.isPremium(context);
    }
}
