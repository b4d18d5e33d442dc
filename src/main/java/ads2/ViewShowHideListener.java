/*
 * Keeps a view visible only while an animation runs: VISIBLE when it starts, GONE when it ends, so
 * afterwards the view takes no layout space.
 */
package ads2;

import android.view.View;
import android.view.animation.Animation;

public final class ViewShowHideListener implements Animation.AnimationListener {
	private View view;
	
	public ViewShowHideListener(View view) {
		this.view = view;
	}
	
	@Override
	public final void onAnimationStart(Animation animation) {
		this.view.setVisibility(View.VISIBLE);
	}

	@Override
	public final void onAnimationEnd(Animation animation) {
		this.view.setVisibility(View.GONE);
	}

	@Override
	public final void onAnimationRepeat(Animation animation) {}
}
