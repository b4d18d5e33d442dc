/*
 * Delivers a recognition error to the Recognizer's listener when run, and does nothing if no
 * listener is set.
 */
package ads2;

final class ErrorNotifier implements Runnable {
    private RecognizerTask task;
    private RecognitionError error;

    @Override
    public final void run() {
        if (this.task.recognizer.listener != null) {
            this.task.recognizer.listener.onError(this.task.recognizer, this.error);
        }
    }

    ErrorNotifier(final RecognizerTask task, final RecognitionError error) {
        this.task = task;
        this.error = error;
    }
}
