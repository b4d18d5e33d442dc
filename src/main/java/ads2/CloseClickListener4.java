/*
 * Close-button click handler that forwards each click to the callback's onClose.
 */
package ads2;

import android.view.View;

final class CloseClickListener4 implements View.OnClickListener {
	private LifelinePopup owner;

	CloseClickListener4(LifelinePopup owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(View v) {
		owner.callback.onClose();
	}
}
