/*
 * A single, eagerly created instance whose appContext stays null until a caller assigns it.
 */
package ads2;

import android.content.Context;

/**
 * The ad SDK's shared state: one instance per process holding the application context.
 */
public final class AdsContext {
    private static final AdsContext instance = new AdsContext();

    public Context appContext;

    public static AdsContext getInstance() {
        return instance;
    }
}
