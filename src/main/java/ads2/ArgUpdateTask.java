/*
 * Runs an update with a stored request, unless the session's lifecycleState is DESTROYED or
 * INVALID, in which case it does nothing.
 */
package ads2;

import com.amazon.device.ads.ViewUtils;

final class ArgUpdateTask implements Runnable {

	private AdSession3 owner;
	private ViewUtils request;

	ArgUpdateTask(AdSession3 owner, ViewUtils request) {
		this.owner = owner;
		this.request = request;
	}

	@Override
	public final void run() {
		final AdSession3 owner = this.owner;
		if (!AdState2.DESTROYED.equals(owner.lifecycleState) && !AdState2.INVALID.equals(owner.lifecycleState)) {
			final AdSession3 owner2 = this.owner;
			// The Updater is created on first use and kept on the session, so later runs reuse it.
			if (owner2.updater == null) {
				owner2.updater = owner2.new Updater();
			}
			owner2.updater.start(request);
		}
	}

}
