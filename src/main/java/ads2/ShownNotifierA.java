/*
 * Runnable reporting the popup's current powerup to onShown when a callback exists.
 */
package ads2;

final class ShownNotifierA implements Runnable {
	private LifelinePopup owner;

	ShownNotifierA(LifelinePopup o) {
		owner = o;
	}

	@Override
	public final void run() {
		if (owner.callback != null) owner.callback.onShown(owner.powerup);
	}
}
