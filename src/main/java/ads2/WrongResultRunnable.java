/*
 * Marks the round's progress bar with a wrong result when run.
 */
package ads2;

final class WrongResultRunnable implements Runnable {
    private QuizRoundView owner;
    WrongResultRunnable(QuizRoundView callback) {
        owner = callback;
    }
    @Override
    public final void run() {
        owner.progressBar.setWrongResult();
    }
}
