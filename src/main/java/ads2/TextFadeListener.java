/*
 * Shows a text view when the animation starts and sets it to GONE when the animation ends, so the
 * text is visible, and takes layout space, only while the animation runs.
 */
package ads2;

import android.view.View;
import android.view.animation.Animation;
import android.widget.TextView;

public final class TextFadeListener implements Animation.AnimationListener {
	private TextView textView;
	
	public TextFadeListener(TextView textView) {
		this.textView = textView;
	}

	@Override
	public final void onAnimationStart(Animation animation) {
		this.textView.setVisibility(View.VISIBLE);
	}

	@Override
	public final void onAnimationRepeat(Animation animation) {}

	@Override
	public final void onAnimationEnd(Animation animation) {
		this.textView.setVisibility(View.GONE);
	}
	
}
