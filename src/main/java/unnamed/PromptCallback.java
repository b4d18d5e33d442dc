/*
 * Recorder-session listener that logs failures and posts main-thread follow-ups for failure and
 * progress; success is ignored.
 */
package unnamed;

import ads2.SpeechUtils;

public final class PromptCallback implements ResultListener {

    AudioRecorderSession session;

    @Override
    public final void onFailure(Object error) {
        SpeechUtils.logInfo(session, "Prompt error");
        MainThread.post(new StateEnterTask(this));
    }

    public PromptCallback() {
    }

    PromptCallback(AudioRecorderSession session) {
        this.session = session;
    }

    @Override
    public final void onSuccess(Object result) {
    }

    @Override
    public final void onProgress(Object progress) {
        // Posting moves onLeave to the main thread instead of running it on the calling thread.
        MainThread.post(new DeferredPromptRunner(this));
    }
}
