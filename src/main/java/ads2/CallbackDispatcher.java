/*
 * Receives begin and done events from a Speaker and posts each one through the owning engine as a
 * task, carrying its text, data and any error, so the listener is called from there.
 */
package ads2;

final class CallbackDispatcher implements Speaker.SpeechListener {

    final TextToSpeechEngine owner;

    CallbackDispatcher(TextToSpeechEngine engine) {
        owner = engine;
    }

    @Override
    public final void onSpeakingBegin(Speaker engine, String text, Object data) {
        owner.post(new SpeakingBeginTask(this, text, data));
    }

    @Override
    public final void onSpeakingDone(Speaker engine, String text, RecognitionError error, Object data) {
        owner.post(new SpeakingDoneTask(this, text, error, data));
    }

}
