/*
 * Tags the round's store source as "between", then opens the store popup with no popup listener.
 */
package ads2;

import android.view.View;

final class BetweenModeClickListener implements View.OnClickListener {
    private QuizRoundView owner;
    BetweenModeClickListener(QuizRoundView callback) {
        owner = callback;
    }
    @Override
    public final void onClick(View v) {
        owner.storeSource = "between";
        owner.popupStack.show(owner.storePopup, null);
    }
}
