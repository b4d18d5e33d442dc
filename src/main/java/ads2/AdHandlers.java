/*
 * Static helpers: a poster bound to the main looper, listener registration on an activity's
 * decor-view tree observer, and random session ids.
 */
package ads2;

import android.app.Activity;
import android.os.Looper;
import android.view.ViewTreeObserver;

import java.util.UUID;

/** The ad SDK's handlers; hands out the id of each ad session, posts to the main thread, watches an activity's layout. */
public final class AdHandlers {
    public static final DelayedPoster mainHandler = new DelayedPoster(Looper.getMainLooper());
    /**
     * handler is the same instance as mainHandler, so posts through either one run on the main
     * thread.
     */
    public static final DelayedPoster handler = mainHandler;

    public static void addOnGlobalLayoutListener(Activity activity, ViewTreeObserver.OnGlobalLayoutListener listener) {
        activity.getWindow().getDecorView().getViewTreeObserver().addOnGlobalLayoutListener(listener);
    }

    public static void addOnScrollChangedListener(Activity activity, ViewTreeObserver.OnScrollChangedListener listener) {
        activity.getWindow().getDecorView().getViewTreeObserver().addOnScrollChangedListener(listener);
    }

    /**
     * Each call returns a fresh random UUID string.
     */
    public static String newSessionId() {
        return UUID.randomUUID().toString();
    }
}
