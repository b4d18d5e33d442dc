package unnamed;

/**
 * An abstract base class for StateListener implementations.
 * <p>
 * Provide a reference to the mediator.
 * Factor out behavior that is common across all states.
 */
abstract class AbstractSpeechState extends AbstractListener implements StateListener {

	/**
	 * Speech session that supplies the listener and the post queue for this state.
	 */
	protected final TtsVoiceSession owner;

	/**
	 * Casts the session listener, so it must be a SessionEventListener or this throws
	 * ClassCastException.
	 */
	protected final SessionEventListener getSpeechState() {
		return (SessionEventListener) owner.observer;
	}
	
	public AbstractSpeechState (TtsVoiceSession owner) {
		super(owner);
		this.owner = owner;
	}
	
	// State :: lifecycle hook (NOP)
	@Override
	public void onStart () {
		// NOP
	}
	
	// Strategy :: delegate error handling
	@Override
	protected final void reportError (int errorCode, String errorType, String errorMsg) {
		// Errors are posted as an ErrorTask to the session queue.
		owner.post(new ErrorTask(owner, errorCode, errorType, errorMsg));
	}
	
	// State :: lifecycle hook (NOP)
	@Override
	public void onStop () {
		// NOP
	}

	// State :: lifecycle hook (NOP)
	@Override
	public void onFinish () {
		// NOP
	}
}
