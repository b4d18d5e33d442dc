/*
 * Schedules one delayed ad reload through a handler-backed poster. scheduleRefresh records the
 * request and delay, sets a flag that makes later calls return early until the task runs, and
 * posts RefreshTask3 unless paused is set. RefreshTask3 clears that flag and reloads through the
 * loader.
 */
package ads2;

import android.util.Log;

import com.google.android.gms.ads.internal.client.AdRequestParcel;

import java.lang.ref.WeakReference;

@AdsComponent
public final class AdRefresher {

    final HandlerWrapper handler;
    final RefreshTask3 refreshTask;
    AdRequestParcel adRequest;
    /**
     * Stays true from scheduling until RefreshTask3.run clears it, so at most one refresh is
     * pending at a time.
     */
    boolean refreshScheduled = false;

    boolean paused = false;

    long refreshDelay = 0;

    public AdRefresher(AdLoader adLoader) {
        this(adLoader, new HandlerWrapper(AdHandlers.mainHandler));
    }

    private AdRefresher(AdLoader adLoader, HandlerWrapper handlerWrapper) {
        this.handler = handlerWrapper;
        // The task holds the loader only weakly, so a pending refresh does not keep the loader
        // reachable.
        this.refreshTask = new RefreshTask3(this, new WeakReference(adLoader));
    }

    public final void scheduleRefresh(AdRequestParcel request, long delay) {
        if (this.refreshScheduled) {
            return;
        }
        this.adRequest = request;
        this.refreshScheduled = true;
        // When paused, the request and delay are still recorded and the flag set, but nothing is
        // posted.
        this.refreshDelay = delay;
        if (!this.paused) {
            // The log message is built and the level checked, but nothing is written.
            new StringBuilder("Scheduling ad refresh ").append(delay).append(" milliseconds from now.");
            Log.isLoggable("Ads", 4);
            HandlerWrapper handlerWrapper = this.handler;
            RefreshTask3 refreshTask = this.refreshTask;
            handlerWrapper.poster.postDelayed(refreshTask, delay);
        }
    }

    public static final class HandlerWrapper {

        final DelayedPoster poster;

        public HandlerWrapper(DelayedPoster poster) {
            this.poster = poster;
        }

    }
}
