/*
 * Ties billing progress to the round timer. Showing progress pauses the timer, and an error or
 * cleared state unpauses it. Finished progress freezes elapsed time as the penalty and dismisses
 * the popup.
 */
package ads2;

final class GameStateListener2 implements BillingManager.ProgressListener {
    private QuizRoundView owner;
    GameStateListener2(QuizRoundView callback) {
        owner = callback;
    }
    @Override
    public final void showProgress() {
        owner.timer.paused = true;
    }
    @Override
    public final void hideProgress() {
        TimeBarView tv = owner.timer;
        tv.penaltyMs = tv.elapsedMs;
        tv.frozen = true;
        tv.pausedMs = 0;
        tv.paused = false;
        QuizRoundView.clearTimeoutPending(owner);
        // The timer resumes only when the store was reached from a lifeline tap, and the flag is
        // then cleared so a later finish does not resume it again.
        if (owner.storeOpenedFromLifeline) {
            owner.timer.resume();
            QuizRoundView.clearStoreOpenedFromLifeline(owner);
        }
        owner.popupStack.dismiss();
    }
    @Override
    public final void hideProgressAfterError() {
        owner.timer.paused = false;
    }
    @Override
    public final void hideProgressAfterClear() {
        owner.timer.paused = false;
    }
}
