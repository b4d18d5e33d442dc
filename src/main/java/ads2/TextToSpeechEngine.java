package ads2;

import android.os.Handler;

/**
 * speak() only validates its input. The actual work is posted to the main thread.
 */
public final class TextToSpeechEngine extends HandlerBase implements Speaker {

    SpeechTransaction transaction;

    private SpeechListener callback;

    final EngineHolder context;

    @Override
    public final void speak(String text, Object callbackData) {

        EngineHolder localHolder = context;
        synchronized (EngineHolder.lock) {
            if (!localHolder.initialized) {
                EngineHolder.ensureInitialized();
            }
        }

        // Checked on the caller's thread so a bad argument fails before any task is posted.
        EngineHolder.checkArgument(text, "text");

        MainThread.post(new SpeakTask(this, text, callbackData));

    }

    public TextToSpeechEngine(EngineHolder srcHolder, String voiceName, SpeechListener callback, Handler handler) {
        super(handler);

        this.callback = callback;
        this.context = srcHolder;

        EngineInitTask voiceInitLauncher = new EngineInitTask(this, voiceName);
        MainThread.post(voiceInitLauncher);
    }

    /**
     * Reads the listener under the handler's lock.
     */
    final SpeechListener getCallback() {
        SpeechListener accessor = null;
        synchronized (lock) {
            accessor = callback;
        }

        return accessor;
    }

}
