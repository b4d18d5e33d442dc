package unnamed;

import ads2.SpeechUtils;

/**
 * Invoked when the recorder reports a status code; a code of 4 signals
 * a recorder error.
 */
final class RecorderStopTask implements Runnable {
	
	private RecorderCallback recorder;
	private int step;
	
	RecorderStopTask (RecorderCallback recorder, int i) {
		this.recorder = recorder;
		this.step = i;
	}
	
	@Override
	public final void run () {
		// Level 4 is logged as a recorder error and routed to onStart of the current state. Any
		// other level goes to onFinish.
		if (step == 4) {
			SpeechUtils.formatMessage(recorder.owner, "Recorder error");
			AudioRecorderSession.currentState(recorder.owner).onStart();
		} else {
			AudioRecorderSession.currentState(recorder.owner).onFinish();
		}
	}
}
