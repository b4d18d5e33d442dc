/*
 * Names each thread "AdWorker(prefix) #n", where n counts from 1 for each factory; for example,
 * the second Loader thread is "AdWorker(Loader) #2".
 */
package ads2;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

final class NamedThreadFactory implements ThreadFactory {
  private String namePrefix;
  private final AtomicInteger threadCount;

  @Override
  public final Thread newThread(Runnable target) {
    return new Thread(target, "AdWorker(" + namePrefix + ") #" + threadCount.getAndIncrement());
  }

  NamedThreadFactory(String namePrefix) {
    this.namePrefix = namePrefix;
    threadCount = new AtomicInteger(1);
  }
}
