/*
 * Posted by TextToSpeechEngine.speak, passes the text and callback data to the engine's
 * SpeechTransaction, which starts or queues it.
 */
package ads2;

final class SpeakTask implements Runnable {

    private String text;

    private Object data;

    private TextToSpeechEngine owner;

    SpeakTask(TextToSpeechEngine engine, String _text, Object _data) {
        owner = engine;
        text = _text;
        data = _data;
    }

    @Override public final void run() {
        owner.transaction.speak(text, data);
    }
}
