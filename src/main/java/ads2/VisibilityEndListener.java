/*
 * Hides a time bar view with GONE while an animation runs and makes it visible again when the
 * animation ends, the reverse of a show-while-animating listener.
 */
package ads2;

import android.view.View;
import android.view.animation.Animation;

public final class VisibilityEndListener implements Animation.AnimationListener {
	private TimeBarView target;
	
	public VisibilityEndListener(TimeBarView target) {
		this.target = target;
	}
	
	@Override
	public final void onAnimationEnd(Animation animation) {
		target.setVisibility(View.VISIBLE);
	}

	@Override
	public final void onAnimationRepeat(Animation animation) {}

	@Override
	public final void onAnimationStart(Animation animation) {
		target.setVisibility(View.GONE);
	}
}
