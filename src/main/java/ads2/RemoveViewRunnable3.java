package ads2;

import android.view.View;

import se.brisatra.quizkampen.es.lite.R;

final class RemoveViewRunnable3 implements Runnable {
    private QuizRoundView owner;
    private QuestionCardView view;
    RemoveViewRunnable3(QuizRoundView callback, QuestionCardView cardView) {
        owner = callback;
        view = cardView;
    }
    @Override
    public final void run() {
        // Does nothing unless the answer is still locked.
        if (!QuizRoundView.isActive(owner)) return;
        owner.hideArrow();
        // While cards remain, removes the card and brings in the hint popup from the bottom over
        // 250 ms if it is hidden while no free lifeline is left; otherwise the next card is handed
        // to the player at once (its hide() clears the hint; closing the hint does the same).
        if (QuizRoundView.hasRemainingQuestions(owner)) {
            owner.cardFrame.removeView(view);
            if ((owner.hintBar != null) && !owner.lifelineManager.hasLifelineCoverage(false)) {
                PopupManager popupManager = owner.popupStack;
                popupManager.layout.setBackgroundColor(popupManager.context.getResources().getColor(R.color.popup_background));
                TacticCoinPopup hintPopup = owner.hintBar;
                if (hintPopup.popup.getVisibility() == View.GONE) Animations.AnimationFactory.animateIn(hintPopup.popup, Direction.BOTTOM, 250);
            } else {
                owner.activeCard.hide();
            }
        } else {
            // After the last card, the round view is animated off screen, which ends the round.
            owner.activity.viewAnimatedOffScreen(QuizRoundView.self(owner));
        }
    }
}
