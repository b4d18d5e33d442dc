/*
 * A future that is completed from outside: its own callable only yields null, and the widened set
 * lets the worker store the real result that get returns.
 */
package ads2;

import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;

/** The result of an ad SDK task: set by the worker that ran it, or cancelled. */
public final class AdCallback extends FutureTask<Object> {
    public AdCallback() {
        super(new Callable<Object>() {
            @Override
            public Object call() {
                return null;
            }
        });
    }

    @Override
    public final void set(Object value) {
        super.set(value);
    }
}
