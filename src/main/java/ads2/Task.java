/*
 * Declares the abstract unit of work as a Callable returning Object, plus the interface through
 * which a runner completes such work a single time.
 */
package ads2;

import java.util.concurrent.Callable;

/** A job of the ad SDK that TaskRunner runs on its default pool. */
public abstract class Task implements Callable<Object> {
    /** Completes a task once: with a result, cancelled or with an error; false when already completed. */
    public interface ResultSetter {
        boolean trySetResult(Object result);

        boolean trySetCanceled();

        boolean trySetException(Exception error);
    }
}
