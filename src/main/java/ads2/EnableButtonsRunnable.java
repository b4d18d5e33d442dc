/*
 * Turns the round's alternative buttons back on when run.
 */
package ads2;

final class EnableButtonsRunnable implements Runnable {
    private QuizRoundView owner;
    EnableButtonsRunnable(QuizRoundView callback) {
        owner = callback;
    }
    @Override
    public final void run() {
        owner.setAlternativeButtonsEnabled(true);
    }
}
