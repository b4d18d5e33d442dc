/*
 * Receives the handle, the result and any recorded error when a command completes.
 */
package ads2;

public interface CompletionListener {
    void onComplete(final RecognitionHandle p0, final Result p1, final RecognitionError p2);
}
