package unnamed;

/**
 * Releases the session handle, then calls the listener's cleanup method.
 */
final class CleanupState extends AbstractSpeechState {
	
	// Task :: executed synchronously
	@Override
	public final void onRun () {
		// The handle is closed and cleared before the listener hears of cleanup.
		RecorderHolder session = owner;
		
		// release stream
		if (session.handle != null) {
			// A failure to release is ignored, and the handle is set to null anyway.
			try { session.handle.close(); } catch (ReleaseException e) {}
			session.handle = null;
		}
		
		// notify the listener
		owner.observer.register(owner);
	}
	
	public CleanupState (TtsVoiceSession owner) {
		super(owner);
	}
}
