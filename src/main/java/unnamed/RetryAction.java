/*
 * Recorder state for an AudioRecorderSession: entering, leaving and running each schedule a
 * StartRecordingTask through MainThread.post with 200, unless running finds a stop request.
 */
package unnamed;

final class RetryAction extends LogEmitter
{
    public final void onEnter() {
        MainThread.post(new StartRecordingTask(this), 200);
    }
	
    public final void onLeave() {
        MainThread.post(new StartRecordingTask(this), 200);
    }
	
    public final void onRun() {
        // n records whether a stop request was executed, and only when there was none is a
        // StartRecordingTask scheduled.
        int n;
        if (this.owner.stopRequest == null) {
            n = 0;
        }
        else {
            this.owner.stopRequest.execute();
            n = 1;
        }
        if (n == 0) {
            MainThread.post(new StartRecordingTask(this), 200);
        }
    }
	
    public RetryAction(final AudioRecorderSession audioRecorderSession) {
        super(audioRecorderSession);
    }
	
    public final void onStart() {
        // Start and finish both report code 3; resume reports code 5.
        this.reportCode(3);
    }
	
    public final void onFinish() {
        this.reportCode(3);
    }
	
    public final void onResume() {
        this.reportCode(5);
    }
}
