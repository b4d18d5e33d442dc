/*
 * Forwards player success, failure and progress to the main thread as tasks that hold this
 * callback and so reach owner.
 */
package unnamed;

import ads2.SpeechUtils;

/**
 * Receives player notifications and posts them to the main thread.
 */
public final class PlayerCallback implements ResultListener {
	
	public PlayerCallback () {
		// arithmetic check on the static seed
		int a = seed;
		// With seed 72 and modulus 2, 72*73 = 5256 leaves remainder 0, so case 0 keeps both
		// statics unchanged.
		switch (a * (a + 1) % modulus) {
			case 0:
			break;
			default:
			seed = 47;
			modulus = 47;
		}
		owner = null;
	}

	PlayerCallback (TtsVoiceSession owner) {
		this.owner = owner;
	}

	final TtsVoiceSession owner;
	
	@Override
	public final void onSuccess (Object payload) {
		MainThread.post(new StopPlayerTask(this));
	}

	@Override
	public final void onFailure (Object payload) {
		SpeechUtils.formatMessage(owner, "Player error");
		MainThread.post(new StartTask(this));
	}
	
	@Override
	public final void onProgress (Object progress) {
		MainThread.post(new StopTask(this));
	}

	private static int seed = 72, modulus = 2;

}
