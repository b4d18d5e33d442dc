package ads2;

import android.view.animation.Animation;

import java.util.concurrent.TimeUnit;

/************************************************
 * Plays the versus sound shortly after the VS animation starts
 ************************************************/
final class VersusAnimationListener implements Animation.AnimationListener {

	final VersusView view;
	VersusAnimationListener(VersusView view) {
		this.view = view;
	}

	@Override
	public final void onAnimationStart(Animation animation) {
		// Trigger a sound shortly after this animation starts
		SoundPlayTask task = new SoundPlayTask(this);
		// The delay of 190 ms lines the sound up shortly after the VS animation begins, and it
		// runs on the scheduler thread.
		VersusView.scheduler.schedule(task, 190, TimeUnit.MILLISECONDS);
	}

	@Override
	public final void onAnimationRepeat(Animation animation) {
		// Nothing
	}

	@Override
	public final void onAnimationEnd(Animation animation) {
		// Nothing
	}
}
