/*
 * A process-wide singleton created by the first getInstance call. beginRefresh and endRefresh
 * bracket a refresh, and the static checks read its start time or compare the installed version
 * code.
 */
package ads2;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Tracks the games refresh for the process: whether one is running and when the last one began.
 */
public final class RefreshTracker {
    private static RefreshTracker instance;

    public boolean refreshing;
    public long lastFullRefresh;

    public static synchronized RefreshTracker getInstance() {
        if (instance == null) {
            instance = new RefreshTracker();
        }
        return instance;
    }

    public void beginRefresh() {
        refreshing = true;
        // The time is taken when a refresh starts, not when it ends.
        lastFullRefresh = System.currentTimeMillis();
    }

    public void endRefresh() {
        refreshing = false;
    }

    /** True when more than timeoutMs have passed since the last refresh began, or none has. */
    public static boolean isRefreshDue(Activity activity, long timeoutMs) {
        // lastFullRefresh starts at 0, so before any refresh this is true for any practical
        // timeout. Example: with a 60000 ms timeout and a refresh begun 90 s ago, it is true.
        return System.currentTimeMillis() - getInstance().lastFullRefresh > timeoutMs;
    }

    /** True when the stored data were saved by another version of the app than this one. */
    public static boolean needsRefresh(Context context, int version) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode != version;
        } catch (PackageManager.NameNotFoundException e) {
            // A package that cannot be looked up counts as changed, which forces a refresh.
            return true;
        }
    }
}
