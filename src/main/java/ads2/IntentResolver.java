/*
 * Answers, through the package manager, whether any installed service matches an intent.
 */
package ads2;

import android.content.Context;
import android.content.Intent;

/**
 * Whether an intent reaches a service on this device.
 */
public final class IntentResolver {
    private static final IntentResolver instance = new IntentResolver();

    /** The shared resolver. */
    public static IntentResolver prepare() {
        return instance;
    }

    public static boolean canResolve(Context context, Intent intent) {
        // True when at least one service matches; flags 0 ask for no extra match data.
        return !context.getPackageManager().queryIntentServices(intent, 0).isEmpty();
    }
}
