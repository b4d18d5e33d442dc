/*
 * Recognizer for command transactions: its constructor records the completion listener and posts
 * the creation task once. Each synthesis it creates is a CommandRecognizerRunner that reports back
 * through lastError and the listener.
 */
package ads2;

import android.os.Handler;

import java.util.ArrayList;

import unnamed.MainThread;
import unnamed.SessionOwner;

public final class CommandRecognizer extends BaseSynthesisTask<Result> implements RecognitionHandle {
    RecognitionError lastError;
    private String language;
    CompletionListener completionListener;

    @Override
    protected final TransactionRunner createSynthesis(final SessionOwner owner, final String s, final ArrayList list) {
        return new CommandRecognizerRunner(this, owner, s, this.language, list);
    }

    CommandRecognizer(final Engine engine, final String language, final CompletionListener completionListener, final Handler handler) {
        super(engine, engine.info.name, handler);
        this.lastError = null;
        this.language = language;
        synchronized (this.lock) {
            this.completionListener = completionListener;
        }
        // Clearing startTask after posting keeps the creation task from being posted twice.
        if (this.startTask != null) {
            MainThread.post(this.startTask);
            this.startTask = null;
        }
    }
}
