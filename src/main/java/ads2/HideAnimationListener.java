/*
 * Listens to the overlay's fade-out. When it ends, the overlay's dismiss runnable is posted to the
 * view's handler, so removal and the callback run after the animation finishes.
 */
package ads2;

import android.os.Handler;
import android.view.animation.Animation;

final class HideAnimationListener implements Animation.AnimationListener {
	private HighlightOverlay parent;
	
	HideAnimationListener(HighlightOverlay overlay) {
		this.parent = overlay;
	}
	
	@Override
	public final void onAnimationStart(Animation animation) {}

	@Override
	public final void onAnimationEnd(Animation animation) {
		Handler handler = parent.getHandler();
		// getHandler is null while the view is detached, and then nothing is posted.
		if (handler == null) return;
		handler.post(parent.dismissRunnable);
	}
	
	@Override
	public final void onAnimationRepeat(Animation animation) {}
}
