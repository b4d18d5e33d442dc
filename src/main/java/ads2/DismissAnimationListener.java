/*
 * Listener bound to one card; only the end event acts, passing the card to its own listener.
 */
package ads2;

import android.view.animation.Animation;

/**
 * Tells the round that the card has left the screen once its exit animation ends.
 */
final class DismissAnimationListener implements Animation.AnimationListener {
    private final QuestionCardView card;

    DismissAnimationListener(QuestionCardView card) {
        this.card = card;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // The listener field is read when the animation ends, so whichever listener is set at that
        // moment is the one notified.
        card.listener.onCardDismissed(card);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
