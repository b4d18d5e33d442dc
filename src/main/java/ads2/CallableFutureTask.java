/*
 * Runs a Callable on a pool thread at lowered priority and passes the result to an AdCallback. On
 * any exception it reports the error through the session manager's ExceptionReporter and cancels
 * the callback instead.
 */
package ads2;

import java.util.concurrent.Callable;

final class CallableFutureTask implements Runnable {
  private AdCallback future;
  private Callable callable;

  @Override
  public final void run() {
    try {
      android.os.Process.setThreadPriority(10);
      future.set(callable.call());
    } catch (Exception e) {
      AdSessionManager threadPool = ServiceLocator.getAdSessionManager();
      ExceptionReporter exceptionReporter = new ExceptionReporter(threadPool.context, threadPool.versionInfo, null, null);
      exceptionReporter.report(e, true);
      future.cancel(true);
    }
  }

  CallableFutureTask(AdCallback future, Callable callable) {
    this.future = future;
    this.callable = callable;
  }
}
