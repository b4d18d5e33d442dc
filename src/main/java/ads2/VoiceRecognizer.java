/*
 * Controls a voice recognition through start, cancel and the current audio level, with a listener
 * for recording, error and result events.
 */
package ads2;

public interface VoiceRecognizer {
    void start();

    void cancel();

    float getAudioLevel();

    public interface RecognitionListener {
        void onRecordingBegin(final VoiceRecognizer p0);

        void onRecordingDone(final VoiceRecognizer p0);

        void onError(final VoiceRecognizer p0, final RecognitionError p1);

        void onResults(final VoiceRecognizer p0, final AlternativesProvider p1);
    }
}
