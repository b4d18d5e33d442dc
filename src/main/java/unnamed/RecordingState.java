package unnamed;

import ads2.SpeechUtils;

/**
 * Transaction is in progress; the recorder is started, stopping, or cancelling. 
 */
final class RecordingState extends LogEmitter {
	
	// State :: Start
	@Override
	public final void onStart() {
		// Code 3 is also what a failed start of capture reports.
		reportCode (3);
	}

	// Task :: executed synchronously
	@Override
	public final void onRun() {
		try {
			// The listener is told of the attach only if capture started without an exception.
			owner.startCapture();
			// notify listener
			getContext().onAttach(owner);
		} catch (SpeechException e) {
			SpeechUtils.formatMessage(this, "Error starting RecordingState");
			reportCode (3);
		}
	}
	
	// State :: Stop
	@Override
	public final void onStop2() {
		AudioRecorderSession session = owner;
		if (session.recorder != null) {
			// The recorder is reset and cleared before the listener is told of the detach.
			session.recorder.reset();
			session.recorder = null;
		}
		// notify listener
		getContext().onDetach(owner);
	}
	
	// State :: Resume
	@Override
	public final void onResume() {
		reportCode (5);
	}

	// State :: Cancel
	@Override
	public final void onCancel() {
		AudioRecorderSession session = owner;
		// Cancelling releases the recorder but, unlike onStop2, does not notify the listener.
		if (session.recorder != null) {
			session.recorder.reset();
			session.recorder = null;
		}
	}

	// State :: Finish
	@Override
	public final void onFinish () {
		AudioRecorderSession session = owner;
		// A pending pause request is stopped before the stop task is queued.
		if (session.pauseRequest != null) {
			session.pauseRequest.stop();
		}
		owner.post(new StopRecordingTask(owner));
	}
	
	/** Create a new RecordingState.
	 */
	public RecordingState (AudioRecorderSession owner) {
		super(owner);
	}
}
