/*
 * Tells the Recognizer's listener that recording finished; nothing happens when no listener is
 * set.
 */
package ads2;

final class RecordingDoneNotifier implements Runnable {
    private RecognizerTask task;

    @Override
    public final void run() {
        if (this.task.recognizer.listener != null) {
            this.task.recognizer.listener.onRecordingDone(this.task.recognizer);
        }
    }

    RecordingDoneNotifier(final RecognizerTask task) {
        this.task = task;
    }
}
