/*
 * Public text-to-speech entry point bound to a handler. The constructor posts an EngineInitTask to
 * the main thread that creates the SpeechTransaction. speak checks engine initialization and the
 * text argument, then posts a SpeakTask that hands the text to that transaction. Speech events
 * return through CallbackDispatcher to the listener from getCallback.
 */
package ads2;

import android.os.Handler;

import unnamed.HandlerBase;

public final class TextToSpeechEngine extends HandlerBase implements Speaker {

    SpeechTransaction transaction;

    private SpeechListener callback;

    final Engine context;

    @Override
    public final void speak(String text, Object callbackData) {

        Engine localHolder = context;
        synchronized (Engine.initLock) {
            if (!localHolder.initialized) {
                Engine.onNotInitialized();
            }
        }

        Engine.checkArgument(text, "text");

        MainThread.post(new SpeakTask(this, text, callbackData));

    }

    public TextToSpeechEngine(Engine srcHolder, String voiceName, SpeechListener callback, Handler handler) {
        super(handler);

        this.callback = callback;
        this.context = srcHolder;

        EngineInitTask voiceInitLauncher = new EngineInitTask(this, voiceName);
        MainThread.post(voiceInitLauncher);
    }

    final SpeechListener getCallback() {
        SpeechListener accessor = null;
        synchronized (lock) {
            accessor = callback;
        }

        return accessor;
    }

}
