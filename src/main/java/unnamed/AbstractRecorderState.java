package unnamed;

/**
 * Base class for the states of a recorder session.
 */
abstract class AbstractRecorderState extends AbstractListener<AudioRecorderSession> implements RecorderStateHandler {


	/**
	 * Session whose listener and post queue every recorder state shares.
	 */
	protected final AudioRecorderSession owner;
	
	/**
	 * Casts the session listener, so it must be a SessionListener or this throws
	 * ClassCastException.
	 */
	protected final SessionListener getContext () {
		return (SessionListener) owner.observer;
	}
	
	public AbstractRecorderState (AudioRecorderSession owner) {
		super(owner);
		this.owner = owner;
	}
	
	// State :: lifecycle hook
	@Override
	public void onEnter () {
		// NOP
	}
	
	// State :: lifecycle hook
	@Override
	public void onLeave () {
		// NOP
	}
	
	// Strategy :: delegate error handling
	@Override
	protected final void reportError (int errorCode, String errorType, String errorMsg) {
		// Errors are posted as a PromptTask instead of being handled inline in the state.
		owner.post(new PromptTask (owner, errorCode, errorType, errorMsg, true));
	}
	
	// State :: lifecycle hook (NOP)
	@Override
	public void onCancel () {
		// NOP
	}
	
	// State :: lifecycle hook (NOP)
	@Override
	public void onStart () {
		// NOP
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
