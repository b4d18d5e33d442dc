/*
 * Applies a continuation to a task and stores the outcome in a result setter. A returned value
 * becomes the result, a CancellationException becomes cancellation, and any other Exception
 * becomes the error. If the setter refuses a store, run throws IllegalStateException instead.
 */
package ads2;

import java.util.concurrent.CancellationException;

final class TaskCompletionRunnable implements Runnable {
    // Never assigned by the constructor, so it stays null.
    private TaskSource source = null;
    private Task.ResultSetter resultSetter;
    private Continuation continuation;
    private Task task;

    TaskCompletionRunnable(TaskSource source, Task.ResultSetter resultSetter, Continuation continuation, Task task) {
        this.resultSetter = resultSetter;
        this.continuation = continuation;
        this.task = task;
    }

    @Override
    public final void run() {
        // With a source set, entering and leaving its lock makes run wait for any thread holding
        // that lock before going on.
        if (this.source != null) {
            synchronized (this.source.lock) {
            }
        }

        try {
            Object result = this.continuation.then(this.task);
            if (!this.resultSetter.trySetResult(result)) {
                throw new IllegalStateException(
                        "Cannot set the result of a completed task.");
            }
        } catch (CancellationException e) {
            if (!this.resultSetter.trySetCanceled()) {
                throw new IllegalStateException(
                        "Cannot cancel a completed task.");
            }
        } catch (Exception e) {
            if (!this.resultSetter.trySetException(e)) {
                throw new IllegalStateException(
                        "Cannot set the error on a completed task.");
            }
        }

    }
}
