/*
 * Runnable that moves itself off the main thread. When run on the main looper, it resubmits itself
 * to the shared thread pool's executor. On any other thread, it runs the dispatcher's access$3200
 * step and then flushes if the dispatcher had a non-zero delay.
 */
package ads2;

import android.os.Looper;

final class MainThreadPostTask implements Runnable {
  private TaskDispatcher owner;

  @Override
  public final void run() {
    if (Looper.myLooper() == Looper.getMainLooper()) {
      ServiceContainer serviceContainer = this.owner.serviceContainer;
      // Throws if the container's thread pool has not been set.
      if (serviceContainer.threadPool == null) {
        throw new NullPointerException("null reference");
      }
      ThreadPool threadPool = serviceContainer.threadPool;
      if (this == null) {
        throw new NullPointerException("null reference");
      }
      // On the main thread, hand this task over to the background executor instead
      threadPool.executor.submit(this);
    } else {
      TaskDispatcher taskDispatcher = this.owner;
      // The delay is read before access$3200 runs, so the flush decision uses the value the
      // dispatcher had beforehand.
      final boolean z;
      if (taskDispatcher.delay != 0) {
        z = true;
      } else {
        z = false;
      }
      TaskDispatcher.access$3200(taskDispatcher);
      if (z) {
        TaskDispatcher.access$3300();
        taskDispatcher.flush();
      }
    }
  }

  MainThreadPostTask(TaskDispatcher owner) {
    this.owner = owner;
  }
}
