/*
 * Listener on the overlay's fade-in animation. None of its callbacks change the overlay's state or
 * notify the dismiss callback.
 */
package ads2;

import android.view.animation.Animation;

final class ShowAnimationListener implements Animation.AnimationListener {
	private HighlightOverlay parent;
	
	ShowAnimationListener(HighlightOverlay overlay) {
		this.parent = overlay;
	}
	
	@Override
	public final void onAnimationStart(Animation animation) {}

	@Override
	public final void onAnimationEnd(Animation animation) {
		if (parent.callback != null) {
			DismissCallback2 callback = parent.callback;
		}
	}
	
	@Override
	public final void onAnimationRepeat(Animation animation) {}
}
