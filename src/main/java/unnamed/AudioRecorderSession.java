/*
 * Abstract recording session that builds a RecorderState from its own settings and callbacks, then
 * hands the recorder's output channel either the looked-up RecorderInfo or a ChunkFeeder wrapping
 * it. createRecorder must run before startCapture, because startCapture reads recorder fields and
 * the constructor leaves recorder null.
 */
package unnamed;

import ads2.SpeechUtils;

public abstract class AudioRecorderSession extends Session implements Pausable
{
    private final RecorderCallback sessionHandler;
    private final boolean autoStart;
    final LevelTracker callback;
    final ResultParser<?> resultCallback;
    private final PromptCallback handler;
    RecorderState recorder;
    private final boolean keepAlive;
    final SessionState stopRequest;
    final SessionState pauseRequest;
    final SessionState resumeRequest;
    final SessionState errorRequest;

    protected abstract void onCapture() throws SpeechException;

    protected abstract String getRecorderKey();

    protected abstract String getRecorderName();

    public final void createRecorder() {
        this.recorder = new RecorderState(this.context, this.autoStart, this.keepAlive, this, this.config.settings, this.sessionHandler);
    }

    /**
     * Looks up RecorderInfo by the subclass's recorder name, binds it in the base session, then
     * writes it to the recorder's output channel.
     */
    public final void startCapture() throws SpeechException {
        final String recorderName = this.getRecorderName();
        final RecorderInfo recorderInfo = this.handle.lookup(recorderName);
        super.bind(recorderInfo);
        final RecorderState recorder = this.recorder;
        final String message = "Capturing audio from recorder";
        SpeechUtils.formatMessage(recorder, message);
        // When a chunk buffer exists, the info goes through a ChunkFeeder instead of being written
        // directly, and the return keeps each call to a single write.
        if (recorder.chunkBuffer != null) {
            recorder.outputChannel.write(new ChunkFeeder(recorder, recorderInfo));
            return;
        }
        recorder.outputChannel.write(recorderInfo);
    }
	
    /**
     * Pausing is handed to the listener's onCancel; if the listener is not a RecorderStateHandler,
     * the cast throws ClassCastException.
     */
    public final void pause() {
        ((RecorderStateHandler)this.listener).onCancel();
    }
	
    public AudioRecorderSession(final AppContext appContext, final SessionConfig sessionConfig, final boolean autoStart, final boolean keepAlive, 
        final String name, final PlayerLifecycle playerLifecycle, final PlayerLifecycle playerLifecycle2, final PlayerLifecycle playerLifecycle3, 
        final PlayerLifecycle playerLifecycle4, final ResultParser resultCallback, final LevelTracker callback, final SessionListener parameters) {
        super(appContext, sessionConfig, name, parameters);
        this.resultCallback = resultCallback;
        this.callback = callback;
        this.sessionHandler = new RecorderCallback(this);
        this.handler = new PromptCallback(this);
        this.recorder = null;
        this.autoStart = autoStart;
        this.keepAlive = keepAlive;
        // The four request states are final and set to null here, so code that reads them, such as
        // RetryAction.onRun, has to handle null.
        this.stopRequest = null;
        this.pauseRequest = null;
        this.resumeRequest = null;
        this.errorRequest = null;
        this.listener = new RecognizeState(this);
    }
}
