package ads2;

import android.view.View;

import se.brisatra.quizkampen.es.lite.R;

final class RemoveViewRunnable3 implements Runnable {
    private PopupCallback owner;
    private QuestionCardView view;
    RemoveViewRunnable3(PopupCallback callback, QuestionCardView cardView) {
        owner = callback;
        view = cardView;
    }
    @Override
    public final void run() {
        // Does nothing unless the answer is still locked.
        if (!PopupCallback.isAnswerLocked(owner)) return;
        owner.stopGuardAnim();
        // On the last card, removes the card and brings in the hint popup from the bottom over 250
        // ms if it is hidden. When the hint popup is not ready, the active card is hidden instead.
        if (PopupCallback.isLastCard(owner)) {
            owner.cardContainer.removeView(view);
            if ((owner.hintBar != null) && PopupCallback.isPopupReady(owner)) {
                PopupManager popupManager = owner.timerPanelBar;
                popupManager.overlay.setBackgroundColor(popupManager.context.getResources().getColor(R.color.popup_background));
                TacticCoinPopup hintPopup = owner.hintBar;
                if (hintPopup.popup.getVisibility() == View.GONE) Animations.AnimationFactory.animateIn(hintPopup.popup, Direction.BOTTOM, 250);
            } else {
                owner.activeCard.hide();
            }
        } else {
            // On other cards, animates the guard view off screen.
            owner.gameListener.viewAnimatedOffScreen(PopupCallback.getGuardView(owner));
        }
    }
}
