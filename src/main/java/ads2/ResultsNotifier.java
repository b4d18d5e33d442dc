/*
 * Hands the recognition results to the Recognizer's listener when run, and skips delivery when no
 * listener is set.
 */
package ads2;

final class ResultsNotifier implements Runnable {
    private RecognizerTask task;
    private AlternativesProvider results;

    @Override
    public final void run() {
        if (this.task.recognizer.listener != null) {
            this.task.recognizer.listener.onResults(this.task.recognizer, this.results);
        }
    }

    ResultsNotifier(final RecognizerTask task, final AlternativesProvider results) {
        this.task = task;
        this.results = results;
    }
}
