/*
 * Overlay click listener. With autoClose set, a click calls setVisible(true, true) and sets
 * userClosed. Otherwise it acts only when state equals the config's defaultState, clearing
 * userClosed and calling setVisible(false, true).
 */
package ads2;

import android.view.View;

final class OverlayClickHandler implements View.OnClickListener {
	private AdOverlayView overlay;
	
	OverlayClickHandler(AdOverlayView overlay) {
		this.overlay = overlay;
	}
	
	@Override
	public final void onClick(View view) {
		if(overlay.autoClose) {
			overlay.setVisible(true, true);
			overlay.userClosed = true;
		}
		else {
			if(overlay.state == overlay.config.defaultState) {
				overlay.userClosed = false;
				overlay.setVisible(false, true);
			}
		}
	}
}
