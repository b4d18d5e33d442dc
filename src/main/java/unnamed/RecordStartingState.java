/*
 * Prepares the session, creates its recorder and starts it once. It reports code 4 through the
 * recorder's listener if no start happens, and queues a prompt task if setup throws; stop queues a
 * retry.
 */
package unnamed;

import ads2.SpeechUtils;

final class RecordStartingState extends LogEmitter {

    public RecordStartingState(AudioRecorderSession session) {
        super(session);
    }


    // LogEmitter

    @Override
    public final void onCancel() {
        reportCode(3);
    }

    @Override
    public final void onRun() {
        try {
            session.prepare();
            session.setRecorderKey(session.getRecorderKey());
            session.onCapture();
            session.createRecorder();
            // Read only after createRecorder, so it holds the recorder created just above.
            final RecorderState recorder = session.recorder;
            if (recorder.started) {
                SpeechUtils.logInfo(recorder, "Recorder already started");
            } else {
                // The flag is set before starting, so a failed start still counts as started and a
                // later run takes the logging branch.
                recorder.started = true;
                if (recorder.holder != null) {
                    try {
                        SpeechUtils.logInfo(recorder, "Starting recorder");
                        recorder.holder.start();
                        return;
                    } catch (Throwable e) {
                        SpeechUtils.logInfo(recorder, "Error starting recorder");
                    }
                }
            }
            // Reached when already started, without a holder, or after a failed start
            recorder.listener.reportCode(4);
        } catch (Throwable e) {
            // Throwables from the setup steps land here; failures of holder.start are caught
            // inside and never reach this block.
            SpeechUtils.logInfo(this, "Error starting RecordStartingState");
            session.execute(new PromptTask(session, 3, null, null, false));
        }
    }

    @Override
    public final void onStart() {
        reportCode(3);
    }

    @Override
    public final void onStop() {
        session.execute(new RetryAction(session));
    }

    @Override
    public final void onFinish() {
        reportCode(3);
    }

    @Override
    public final void onResume() {
        reportCode(5);
    }
}
