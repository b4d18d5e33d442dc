/*
 * Runnable that passes the popup's current powerup to onShown, skipping a null callback.
 */
package ads2;

final class ShownNotifierB implements Runnable {
	private LifelinePopup owner;

	ShownNotifierB(LifelinePopup popup) {
		owner = popup;
	}

	@Override
	public final void run() {
		if (owner.callback != null) owner.callback.onShown(owner.powerup);
	}
}
