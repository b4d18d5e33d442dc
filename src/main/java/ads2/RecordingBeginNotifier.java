/*
 * Tells the Recognizer's listener that recording began; nothing happens when no listener is set.
 */
package ads2;

final class RecordingBeginNotifier implements Runnable {
    private RecognizerTask task;

    @Override
    public final void run() {
        if (this.task.recognizer.listener != null) {
            this.task.recognizer.listener.onRecordingBegin(this.task.recognizer);
        }
    }

    RecordingBeginNotifier(final RecognizerTask task) {
        this.task = task;
    }
}
