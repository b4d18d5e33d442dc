/*
 * Recognition start state: onRun does nothing, and onStart2 logs, then posts RecordStartingState
 * to the owning session.
 */
package unnamed;

import ads2.SpeechUtils;

/**
 * ASR transaction - start recorder session
 */
final class RecognizeState extends AbstractRecorderState {

	public RecognizeState (AudioRecorderSession owner) {
		super(owner);
	}

	@Override
	public final void onRun () {
		// noop
	}
	
	@Override
	public final void onStart2 () {
		SpeechUtils.formatMessage(this, "Starting recognize transaction");
		owner.post(new RecordStartingState(owner));
	}
}
