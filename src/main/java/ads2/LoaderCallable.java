/*
 * Adapts a Runnable to a Callable for the loader pool; call runs it and always yields null.
 */
package ads2;

import java.util.concurrent.Callable;

final class LoaderCallable implements Callable {
  private Runnable runnable;

  @Override
  public final Object call() {
    runnable.run();
    return null;
  }

  LoaderCallable(Runnable runnable) {
    this.runnable = runnable;
  }
}
