/*
 * Starts the recognizer's runner; runner must already have been set by the creation task.
 */
package ads2;

final class RecognizerStartTask implements Runnable {
    private AbstractRecognizer recognizer;

    @Override
    public final void run() {
        this.recognizer.runner.start();
    }

    RecognizerStartTask(final AbstractRecognizer recognizer) {
        this.recognizer = recognizer;
    }
}
