/*
 * Four boolean switches fixed at construction; analytics, crash reporting and offline mode are
 * public, while debug is private and not final.
 */
package ads2;

/**
 * Container of four boolean feature flags.
 */
public final class FeatureFlags {

    public final boolean analytics;

    private boolean debug;

    public final boolean crashReporting;

    public final boolean offlineMode;

    public FeatureFlags(boolean analytics, boolean debug, boolean crashReporting, boolean offlineMode) {
        this.analytics = analytics;
        this.debug = debug;
        this.crashReporting = crashReporting;
        this.offlineMode = offlineMode;
    }
}
