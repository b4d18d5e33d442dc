/*
 * Delivers a recognition error to the voice synthesis task's result listener, and skips delivery
 * when no listener is set.
 */
package ads2;

final class ErrorTask implements Runnable {
    private RecognitionError error;

    private SynthesisTaskImpl owner;

    ErrorTask(SynthesisTaskImpl taskImpl, RecognitionError req) {
        owner = taskImpl;
        error = req;
    }

    @Override
    public final void run() {
        if (owner.owner.callback != null) {
            owner.owner.callback.onError(owner.owner, error);
        }
    }
}
