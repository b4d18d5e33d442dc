package unnamed;

/**
 * Invokes the enter method of the session's current state.
 */
final class StateEnterTask implements Runnable {
	
	private PromptCallback owner;
	
	StateEnterTask (PromptCallback promptCallback) {
		owner = promptCallback;
	}
	
	// Runnable :: state invocation
	@Override
	public final void run () {
		// Looks up the current state when the task runs, not when it was created.
		AudioRecorderSession.currentState(owner.session).onEnter();
	}
}
