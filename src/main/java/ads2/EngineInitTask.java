/*
 * Posted by the engine's constructor, creates the engine's SpeechTransaction from its session and
 * voice name, with a CallbackDispatcher routing speech events back.
 */
package ads2;

final class EngineInitTask implements Runnable {

    private TextToSpeechEngine owner;

    private String voiceName;

    private String pendingText;

    EngineInitTask(TextToSpeechEngine engine, String _voiceName) {
        owner = engine;
        pendingText = null;
        voiceName = _voiceName;
    }

    @Override public final void run() {
        owner.transaction = new SpeechTransaction(owner.context.session,
                voiceName,
                new CallbackDispatcher(owner));
    }
}
