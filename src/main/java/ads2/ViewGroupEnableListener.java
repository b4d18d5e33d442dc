/*
 * Disables a view group for the length of an animation and re-enables it when the animation ends.
 * It then clears the animation so that animation no longer stays attached to the group.
 */
package ads2;

import android.view.ViewGroup;
import android.view.animation.Animation;

public final class ViewGroupEnableListener implements Animation.AnimationListener {
	private ViewGroup group;
	private DismissCallback2 callback;
	
	public ViewGroupEnableListener(ViewGroup group) {
		this.group = group;
		this.callback = null;
	}

	@Override
	public final void onAnimationStart(Animation animation) {
		// setEnabled on a ViewGroup changes only the group's own enabled state, not its
		// children's.
		group.setEnabled(false);
	}

	@Override
	public final void onAnimationRepeat(Animation animation) {}

	@Override
	public final void onAnimationEnd(Animation animation) {
		group.setEnabled(true);
		group.clearAnimation();
	}
	
}
