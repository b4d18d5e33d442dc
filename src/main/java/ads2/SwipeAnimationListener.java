package ads2;

import android.view.animation.Animation;

/**
 * An Animation listener that is also tracking the view 
 * that is being dismissed.
 */
final class SwipeAnimationListener implements
    Animation.AnimationListener {
  
  private QuestionCardView parentView;
  private QuestionCardView view;

  SwipeAnimationListener(QuestionCardView parent, QuestionCardView view) {
    this.view = view;
    this.parentView = parent;
  }

  @Override
  public final void onAnimationStart(Animation animation) {
    parentView.listener.onSwipeStart();
  }

  @Override
  public final void onAnimationRepeat(Animation animation) {
    // Not in use
  }

  @Override
  public void onAnimationEnd(Animation animation) {
    parentView.listener.onCardDismissed(view);
    parentView.listener = null;
    parentView.answerLayout = null;
    parentView.cardLayout = null;
  }

}
