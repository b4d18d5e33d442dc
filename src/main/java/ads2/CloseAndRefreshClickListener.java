package ads2;

import android.view.View;

final class CloseAndRefreshClickListener implements View.OnClickListener {
    private QuizRoundView owner;
    CloseAndRefreshClickListener(QuizRoundView callback) {
        owner = callback;
    }
    @Override
    public final void onClick(View v) {
        // Dismisses the popup, then hides the hint bar and hands the card in play to the player.
        owner.popupStack.dismiss();
        owner.activeCard.hide();
    }
}
