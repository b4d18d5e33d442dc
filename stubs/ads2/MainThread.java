// Stand-in for the bundled ad and speech SDKs' thread helper: posts work to the main thread, or runs it on a background thread.
package ads2;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

final class MainThread {
    private static final Handler handler = new Handler(Looper.getMainLooper());
    private static final ExecutorService background = Executors.newCachedThreadPool();

    private MainThread() {
    }

    static void post(Runnable task) {
        handler.post(task);
    }

    static void execute(Runnable task) {
        background.execute(task);
    }

    static void runInBackground(Runnable task) {
        background.execute(task);
    }
}
