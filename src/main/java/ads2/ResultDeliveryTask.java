/*
 * Passes a command result and the recognizer's lastError to its completion listener, if one is
 * set; lastError is read when the task runs, not when it was posted.
 */
package ads2;

final class ResultDeliveryTask implements Runnable {
    private CommandRecognizerRunner task;
    private Result result;

    @Override
    public final void run() {
        if (this.task.recognizer.completionListener != null) {
            this.task.recognizer.completionListener.onComplete(this.task.recognizer, this.result, this.task.recognizer.lastError);
        }
    }

    ResultDeliveryTask(final CommandRecognizerRunner task, final Result result) {
        this.task = task;
        this.result = result;
    }
}
