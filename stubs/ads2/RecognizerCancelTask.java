// Stand-in for the speech SDK's cancel step of a recognizer: stops its running recognition, whose recording then ends and is answered.
package ads2;

final class RecognizerCancelTask implements Runnable {
    private final AbstractRecognizer recognizer;

    RecognizerCancelTask(AbstractRecognizer recognizer) {
        this.recognizer = recognizer;
    }

    @Override
    public void run() {
        RecognizerTask runner = recognizer.runner;
        if (runner != null && runner.transaction != null) {
            runner.transaction.stop();
        }
    }
}
