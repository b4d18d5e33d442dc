/*
 * Speech recognizer that reports to a RecognitionListener. It stores the listener under lock,
 * posts the creation task once, and supplies RecognizerTask as the runner that turns transaction
 * events into posted listener calls.
 */
package ads2;

import android.os.Handler;

import unnamed.MainThread;
import unnamed.LevelTracker;
import unnamed.SessionOwner;

public final class Recognizer extends AbstractRecognizer<AlternativesProvider> implements VoiceRecognizer {
    VoiceRecognizer.RecognitionListener listener;

    public Recognizer(final Engine engine, final String language, final String grammarName, final VoiceRecognizer.RecognitionListener recognitionListener, final Handler handler) {
        super(engine, language, grammarName, handler);
        synchronized (this.lock) {
            this.listener = recognitionListener;
        }
        // The listener is set before the creation task is posted, and startTask is cleared so that
        // the task is posted only once.
        if (this.startTask != null) {
            MainThread.post(this.startTask);
            this.startTask = null;
        }
    }

    @Override
    protected final RecognizerTask createRunner(final SessionOwner sessionOwner, final String s, final boolean b, final boolean b2, final String s2, final LevelTracker parcelConverter) {
        return new RecognizerTask(this, sessionOwner, s, b, b2, s2, parcelConverter);
    }
}
