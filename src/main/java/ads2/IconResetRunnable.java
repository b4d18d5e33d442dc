/*
 * When run, fades the popup's icon switcher over to the free-use icon, doing nothing while the
 * switcher is null.
 */
package ads2;

import se.brisatra.quizkampen.es.lite.R;

final class IconResetRunnable implements Runnable {
	private LifelinePopup owner;

	IconResetRunnable(LifelinePopup o) {
		owner = o;
	}

	@Override
	public final void run() {
		if (owner.iconSwitcher != null) {
			owner.iconSwitcher.setInAnimation(owner.fadeInAnimation);
			owner.iconSwitcher.setImageResource(R.drawable.popup_use_powerup_icon_free);
		}
	}
}
