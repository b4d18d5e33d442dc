/*
 * Restarts the round timer once the popup has been dismissed.
 */
package ads2;

final class RefreshListener2 implements DismissCallback2 {
    private QuizRoundView owner;
    RefreshListener2(QuizRoundView callback) {
        owner = callback;
    }
    @Override
    public final void onDismissed() {
        owner.startTimer();
    }
}
