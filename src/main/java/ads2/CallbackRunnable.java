/*
 * Captures a dispatcher and an AdController, then passes both to TaskDispatcher2's static accessor
 * on whichever thread runs it.
 */
package ads2;

final class CallbackRunnable implements Runnable {
    private TaskDispatcher2 dispatcher;
    private AdController action;

    CallbackRunnable(TaskDispatcher2 dispatcher, AdController action) {
        this.dispatcher = dispatcher;
        this.action = action;
    }

    @Override
    public final void run() {
        TaskDispatcher2.access$3700(this.dispatcher, this.action);
    }
}
