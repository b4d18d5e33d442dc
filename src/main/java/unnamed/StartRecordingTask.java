package unnamed;

/**
 * Posts a new RecordingState to the recorder session.
 */
final class StartRecordingTask implements Runnable {
	
	private RetryAction owner;
	
	StartRecordingTask (RetryAction owner) {
		this.owner = owner;
	}
	
	// Runnable :: state invocation
	@Override
	public final void run () {
		// Enters recording through the session queue, not by a direct call.
		owner.owner.post(new RecordingState(owner.owner));
	}
}
