/*
 * Drives one text-to-speech transaction: onRun builds a TEXT_TO_READ request from the session's
 * voice parameters, sends and commits it, then starts the audio player. The session moves to
 * CleanupState only after both onEvent and onFinish have fired, in either order, because each sets
 * its own flag and then checks the other's. Pause, resume, destroy, message, text and start events
 * report error codes instead.
 */
package unnamed;

import ads2.SpeechUtils;

/**
 * Playing synthesized speech from the server.
 */
final class PlayingState extends AbstractSpeechState {
	
	private boolean ttsReady = false;
	private boolean audioReady = false;
	
	/**
	 * Create a new PlayingState.
	 */
	public PlayingState (TtsVoiceSession owner) {
		super(owner);
	}
	
	@Override
	public final void onStart () {
		reportCodeMessage(4, "audioError");
	}

	@Override
	public final void onPause() {
		reportCodeMessage(4, "createCommandFailed");
	}

	@Override
	public final void onResume() {
		reportCode(5);
	}
	
	@Override
	public final void onDestroy() {
		reportCode(1);
	}
	
	@Override
	public final void onMessage(String message) {
		reportCodeMessage(4, message);
	}

	@Override
	public final void onEvent(Request reply) {
		audioReady = true;
		if (ttsReady) {
			owner.post(new CleanupState(owner));
		}
	}

	/**
	 * Reports an error with the given message.
	 * 
	 * @param ttsError	a diagnostic message
	 */
	@Override
	public final void onText (String ttsError) {
		reportError(2, null, ttsError);
	}
	
	@Override
	public final void onStop() {
		getSpeechState().onSessionStarted(owner);
	}
	
	@Override
	public final void onFinish () {
		ttsReady = true;
		if (audioReady) {
			owner.post(new CleanupState(owner));
		}
	}

	@Override
	public final void onStop2() {
		TtsPlayer player = owner.player;
		// Acts only on a started player that is not already stopping; with no audio attached it
		// posts the player's request instead of stopping anything.
		if (player.started && !player.stopping) {
			if (player.audio != null) {
				// Set before taking the lock so that a later onStop2 call fails the check above
				// and does not stop the player twice.
				player.stopping = true;
				synchronized (player.lock) {
					try {
						if (!player.stopped) {
							SpeechUtils.formatMessage(player, "Stopping audio player");
							player.audio.stop();
							player.stopRequested = true;
							// wait until the player reports that it has stopped
							while (!player.stopped) {
								// An interrupt only restarts the wait, so this thread stays
								// blocked on player.lock until stopped becomes true.
								try {
									player.lock.wait();
								} catch (InterruptedException e) {}
							}
						}
					} catch (Throwable t) {
						SpeechUtils.formatMessage(player, "Error stopping player");
						// Marks the player stopped on any failure so the player is not left in a
						// half-stopped state.
						player.stopped = true;
					}
				}
				return;
			}
			player.owner.post(player.request);
		}
	}

	@Override
	public final void onRun() {
		try {
			owner.prepare();
			AudioListener params;
			// Building
			RecorderHolder session = owner;
			String ttsType = owner.type;
			String ttsEngine = owner.engine;
			AudioConfig config = owner.player.audio;
			params = session.handle.newParams();
			owner.putVoiceParams(params);
			params.put("tts_input", ttsEngine);
			params.put("tts_type", ttsType);
			Request command = session.handle.buildRequest("TEXT_TO_READ", params, config);
			// Send
			session.send(command);
			RecorderHolder tts = owner;
			try {
				// Both commit failures are rethrown as SpeechException, which the outer catch
				// turns into reportCode(4).
				tts.handle.commit();
			} catch (ConfigException e) {
				throw new SpeechException("Error ending PDX command (TransactionAlreadyFinishedException)");
			} catch (ValidationException e) {
				throw new SpeechException("Error ending PDX command (TransactionExpiredException)");
			}
			
			TtsPlayer tts2 = owner.player;
			// If the player is already started, has no audio, or play throws, the player's request
			// is posted instead of playing.
			if (tts2.started) {
				SpeechUtils.formatMessage(tts2, "Player already started");
				tts2.owner.post(tts2.request);
			} else if (tts2.audio != null) {
			
					// state update
				tts2.started = true;
				
				// start player
				try {
					SpeechUtils.formatMessage(tts2, "Starting audio player");
					tts2.audio.play();
				} catch (Throwable t) {
					
					SpeechUtils.formatMessage(tts2, "Error starting player");
					tts2.owner.post(tts2.request);
				}
			
			} else {
				tts2.owner.post(tts2.request);
			}
		
		} catch (Throwable t) {
			SpeechUtils.formatMessage(this, "Error starting PlayingState");
			reportCode(4);
		}
	}
}
