/*
 * Asks fadeOwner to invalidate on every ValueAnimator frame, so it redraws once per animation
 * step.
 */
package ads2;

import android.animation.ValueAnimator;
import android.view.View;

final class AnimationUpdateListener2 implements ValueAnimator.AnimatorUpdateListener
{
  final View        fadeView;
  final Invalidatable fadeOwner;

  AnimationUpdateListener2(Invalidatable fadeOwner, View view)
  {
    this.fadeOwner = fadeOwner;
    this.fadeView = view;
  }

  public final void onAnimationUpdate(ValueAnimator animation)
  {
    this.fadeOwner.invalidate();
  }
}
