/*
 * When run, records the fixed marker 251113 as shown, fades in the arrow view and marks the arrow
 * as shown on the round.
 */
package ads2;

final class TrackingRunnable2 implements Runnable {
    private QuizRoundView owner;
    TrackingRunnable2(QuizRoundView callback) {
        owner = callback;
    }
    @Override
    public final void run() {
        Progress.markShown(owner.getContext(), 251113);
        QuizRoundView.fadeInView(owner.arrowView);
        QuizRoundView.markArrowShown(owner);
    }
}
