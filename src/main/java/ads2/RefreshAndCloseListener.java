/*
 * When the popup is dismissed, restarts the round timer and then refreshes the coin display.
 */
package ads2;

final class RefreshAndCloseListener implements DismissCallback2 {
    private QuizRoundView owner;
    RefreshAndCloseListener(QuizRoundView callback) {
        owner = callback;
    }
    @Override
    public final void onDismissed() {
        owner.startTimer();
        owner.refreshCoins();
    }
}
