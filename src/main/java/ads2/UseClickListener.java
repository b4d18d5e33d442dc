/*
 * Use-button click handler passing the popup's current powerup to the callback's onUse.
 */
package ads2;

import android.view.View;

final class UseClickListener implements View.OnClickListener {
	private LifelinePopup owner;

	UseClickListener(LifelinePopup owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(View v) {
		owner.callback.onUse(owner.powerup);
	}
}
