/*
 * Base for speech recognizers that do their work on the main thread. The constructor prepares a
 * creation task that builds the runner, and start and cancel post tasks that drive that runner.
 * getAudioLevel reads the shared volume level. Subclasses post the creation task once their
 * listener is set, and start relies on that runner already existing.
 */
package ads2;

import android.os.Handler;

import unnamed.HandlerBase;
import unnamed.MainThread;
import unnamed.LevelTracker;
import unnamed.SessionOwner;

public abstract class AbstractRecognizer<ResultType> extends HandlerBase {
    private String language;
    final Engine engine;
    public final Object levelLock;
    RecognizerTask runner;
    RecognizerCreationTask startTask;
    public float volume;

    public final void start() {
        final Engine engine = this.engine;
        // An uninitialized engine is only reported through onNotInitialized, and the start task is
        // still posted afterwards.
        synchronized (Engine.initLock) {
            if (!engine.initialized) {
                Engine.onNotInitialized();
            }
        }
        MainThread.post(new RecognizerStartTask(this));
    }

    public final void cancel() {
        final Engine engine = this.engine;
        synchronized (Engine.initLock) {
            if (!engine.initialized) {
                Engine.onNotInitialized();
            }
        }
        MainThread.post(new RecognizerCancelTask(this));
    }

    public AbstractRecognizer(final Engine engine, final String language, final String s, final Handler handler) {
        super(handler);
        this.volume = 0.0f;
        this.levelLock = new Object();
        this.engine = engine;
        this.language = null;
        this.startTask = new RecognizerCreationTask(this, language, 1, s);
    }

    protected abstract RecognizerTask createRunner(final SessionOwner p0, final String p1, final boolean p2, final boolean p3, final String p4, final LevelTracker p5);

    public final float getAudioLevel() {
        synchronized (this.levelLock) {
            return this.volume;
        }
    }
}
