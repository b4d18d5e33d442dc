package ads2;

/**
 * Starts the session's Updater with no request, creating it first if needed; skips when the
 * session is DESTROYED or INVALID.
 */
final class UpdateTask implements Runnable {

	private AdSession3 owner;

	UpdateTask(AdSession3 owner) {
		this.owner = owner;
	}

	@Override
	public final void run() {
		final AdSession3 owner = this.owner;
		if (!AdState2.DESTROYED.equals(owner.lifecycleState) && !AdState2.INVALID.equals(owner.lifecycleState)) {
			final AdSession3 owner2 = this.owner;
			if (owner2.updater == null) {
				owner2.updater = owner2.new Updater();
			}
			owner2.updater.start();
		}
	}

}
