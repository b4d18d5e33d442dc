package unnamed;

/**
 * Invokes the stop method of the session's current state.
 */
final class StopPlayerTask implements Runnable {
	
	private PlayerCallback player;
	
	StopPlayerTask (PlayerCallback player) {
		this.player = player;
	}
	
	@Override
	public final void run () {
		TtsVoiceSession.currentState (player.owner).onStop();
	}
}
