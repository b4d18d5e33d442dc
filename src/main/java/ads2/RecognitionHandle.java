/*
 * A cancellable recognition handle, with a listener for its results or errors.
 */
package ads2;

public interface RecognitionHandle {
    void cancel();

    public interface ResultListener {
        void onResults(final RecognitionHandle p0, final Result p1);

        void onError(final RecognitionHandle p0, final RecognitionError p1);
    }
}
