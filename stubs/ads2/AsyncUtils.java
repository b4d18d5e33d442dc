// Stand-in for Amazon's ad SDK thread utilities: runs tasks on the main thread or on a background thread.
package ads2;

import android.os.Looper;

/**
 * A RUN_ASAP main-thread task runs at once when the caller is already on the main thread; other
 * main-thread tasks go to MainThread.post and background ones to MainThread.execute.
 */
final class AsyncUtils {
    enum Priority { RUN_ASAP, SCHEDULE }

    enum ThreadType { MAIN_THREAD, BACKGROUND_THREAD }

    static class TaskExecutor {
        void execute(Runnable task, Priority priority, ThreadType thread) {
            if (thread == ThreadType.BACKGROUND_THREAD) {
                MainThread.execute(task);
            } else if (priority == Priority.RUN_ASAP && isMainThread()) {
                task.run();
            } else {
                MainThread.post(task);
            }
        }
    }

    static class AsyncCallback extends TaskExecutor {
        void post(Runnable task, Priority priority, ThreadType thread) {
            execute(task, priority, thread);
        }

        void schedule(Runnable task, Priority priority, ThreadType thread) {
            execute(task, Priority.SCHEDULE, thread);
        }
    }

    abstract static class BillingRequest<P, Q, R> extends BillingTasks.BillingRequest<P, Q, R> {
    }

    static final AsyncCallback sharedCallback = new AsyncCallback();

    private AsyncUtils() {
    }

    static AsyncCallback createCallback() {
        return new AsyncCallback();
    }

    static boolean isMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }

    static void post(Runnable task) {
        MainThread.post(task);
    }

    static void runOnMain(Runnable task) {
        sharedCallback.execute(task, Priority.RUN_ASAP, ThreadType.MAIN_THREAD);
    }

    static void runInBackground(Runnable task) {
        MainThread.execute(task);
    }
}
