/*
 * Speaks text along with a caller-supplied object, and reports the start and the completion, with
 * any error, to a listener.
 */
package ads2;

public interface Speaker {
    void speak(final String p0, final Object p1);

    public interface SpeechListener {
        void onSpeakingBegin(final Speaker p0, final String p1, final Object p2);

        void onSpeakingDone(final Speaker p0, final String p1, final RecognitionError p2, final Object p3);
    }
}
