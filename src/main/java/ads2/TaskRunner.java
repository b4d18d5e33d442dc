/*
 * Runs work on two fixed static pools, ten default threads and five loader threads. Each job is
 * wrapped in a CallableFutureTask, so its outcome lands in a new AdCallback that is returned to
 * the caller.
 */
package ads2;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.RejectedExecutionException;

@Keep
public final class TaskRunner {
  private static final ExecutorService defaultPool =
      Executors.newFixedThreadPool(10, new NamedThreadFactory("Default"));
  private static final ExecutorService loaderPool =
      Executors.newFixedThreadPool(5, new NamedThreadFactory("Loader"));

  /**
   * A rejected submission does not throw; the returned callback is cancelled instead, so callers
   * must check the callback rather than catch an exception.
   */
  private static AdCallback submitCallable(ExecutorService es, Callable callable) {
    AdCallback rval = new AdCallback();

    try {
      es.submit(new CallableFutureTask(rval, callable));
    } catch (RejectedExecutionException rex) {
      rval.cancel(true);
    }
    return rval;
  }

  public static AdCallback submitToPool(int poolType, final Runnable runnable) {
    // pool type 1 selects the loader pool, anything else the default pool
    if (1 == poolType) {
      return submitCallable(loaderPool, new LoaderCallable(runnable));
    }
    return submitCallable(defaultPool, new DefaultCallable(runnable));
  }

  public static AdCallback submitDefault(Runnable runnable) {
    return submitToPool(0, runnable);
  }

  /**
   * The Task is handed to the default pool as the Callable itself, with no adapter.
   */
  public static AdCallback submitTask(Task task) {
    return submitCallable(defaultPool, task);
  }
}
