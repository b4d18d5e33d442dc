// Stand-in for the speech SDK's thread helper: runs its jobs on the main thread, each guarded by SafeRunnable.
package unnamed;

import android.os.Handler;
import android.os.Looper;

public final class MainThread {
    /** Names this helper in log messages. */
    static final MainThread tag = new MainThread();

    private MainThread() {
    }

    public static void post(Runnable job) {
        new Handler(Looper.getMainLooper()).post(new SafeRunnable(job));
    }

    public static void post(Runnable job, int delayMillis) {
        new Handler(Looper.getMainLooper()).postDelayed(new SafeRunnable(job), delayMillis);
    }
}
