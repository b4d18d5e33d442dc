/*
 * Adapts a Runnable to a Callable for the default pool; call runs it and always yields null.
 */
package ads2;

import java.util.concurrent.Callable;

final class DefaultCallable implements Callable {
  private Runnable runnable;

  @Override
  public final Object call() {
    runnable.run();
    return null;
  }

  DefaultCallable(Runnable runnable) {
    this.runnable = runnable;
  }
}
