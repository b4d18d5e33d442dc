package ads2;

import ads2.http.CompletionTask;
import ads2.http.Request;
import ads2.http.ResponseListener;
import ads2.http.Result;

final class ResponseTask implements Runnable {

    private final ResponseListener listener;
    private final Result result;
    private Request request;
    private final CompletionTask onComplete;

    public ResponseTask(Request request, ResponseListener listener, Result result, CompletionTask onComplete) {
        this.request = request;
        this.listener = listener;
        this.result = result;
        this.onComplete = onComplete;
    }

    /**
     * When an object implementing interface <code>Runnable</code> is used
     * to create a thread, starting the thread causes the object's
     * <code>run</code> method to be called in that separately executing
     * thread.
     * <p>
     * The general contract of the method <code>run</code> is that it may
     * take any action whatsoever.
     *
     * @see Thread#run()
     */
    @Override
    public final void run() {
        // A null response is treated as an error and the raw data goes to onError; the response
        // callback is optional and skipped when null.
        if (result.response == null) {
            listener.onError(result.data);
        } else {
            if (listener.responseCallback != null) {
                listener.responseCallback.onResponse(result.response);
            }
        }

        // Runs after the success or error branch: intermediate results report progress, anything
        // else ends the request with onDone.
        if (result.intermediate) {
            listener.onProgress("intermediate-response");
        } else {
            listener.onDone("done");
        }

        // The completion task always runs last, after the listener has been told the outcome, and
        // is optional.
        if (onComplete != null) {
            onComplete.run();
        }
    }
}
