/*
 * Runnable that, when run, passes the stored BillingRequest and its Void arguments to
 * AsyncTaskHelper.executeTask, so the request runs on whatever thread executes this runnable.
 */
package ads2;

final class AsyncTaskRunnable implements Runnable {
    private AsyncUtils.TaskExecutor owner;
    private AsyncUtils.BillingRequest params;
    private Void[] args;

    AsyncTaskRunnable(AsyncUtils.TaskExecutor executor, AsyncUtils.BillingRequest billingRequest, Void[] voidArgs) {
        this.owner = executor;
        this.params = billingRequest;
        this.args = voidArgs;
    }

    @Override
    public final void run() {
        AsyncTaskHelper.executeTask(this.params, this.args);
    }
}
