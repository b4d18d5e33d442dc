/*
 * Delayed task that hides an ad overlay when its hide timer fires.
 */
package ads2;

import android.view.View;

final class HideOverlayRunnable implements Runnable {
	private AdOverlayView.HideTimerTask timer;
	
	HideOverlayRunnable(AdOverlayView.HideTimerTask timer) {
		this.timer = timer;
	}
	
	@Override
	public final void run() {
		// While the overlay is paused or finished the run does nothing, leaving scheduled set and
		// the view visible.
		if(timer.overlay.paused == false && timer.overlay.finished == false) {
			timer.scheduled = false;
			timer.overlay.hidden = true;
			timer.overlay.view.setVisibility(View.GONE);
		}
	}
}
