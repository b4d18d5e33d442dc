/*
 * Prompt state whose lifecycle callbacks do nothing and whose stop tears down the session. stop
 * halts and drops the recorder, stops the pending stop request at most once, runs the inherited
 * stop, and then stops any error request unless the code is 5.
 */
package unnamed;

import ads2.SpeechUtils;

final class PromptTask extends AbstractPromptState implements RecorderStateHandler {
    private final AudioRecorderSession session;

    @Override
    public final void onEnter() {
    }

    @Override
    public final void onLeave() {
    }

    @Override
    public final void onCancel() {
    }

    @Override
    public final void onStart() {
    }

    @Override
    public final void onStop() {
    }

    @Override
    public final void onFinish() {
    }

    @Override
    public final void stop() {
        if (this.session.recorder != null) {
            this.session.recorder.stop();
            this.session.recorder = null;
        }
        if (this.session.stopRequest != null) {
            SessionState sessionState = this.session.stopRequest;
            if (sessionState.active) {
                // The stopped flag is checked and set under the lock, so handler.stop runs only
                // once even when several callers stop at the same time.
                synchronized (sessionState.lock) {
                    if (!sessionState.stopped) {
                        SpeechUtils.formatMessage(sessionState, "Stopping prompt");
                        sessionState.stopped = true;
                        sessionState.handler.stop();
                    }
                }
            }
        }
        super.stop();
        // Runs after super.stop, so the error request is stopped last.
        if (this.code != 5 && this.session.errorRequest != null) {
            this.session.errorRequest.stop();
        }
    }

    public PromptTask(AudioRecorderSession audioRecorderSession, int code, String text, String detail, boolean flag) {
        super(audioRecorderSession, code, text, detail, flag);
        this.session = audioRecorderSession;
    }
}
