/*
 * First tactic-tutorial step: shows message 0, sets step 1 and schedules the second step 500 ms
 * later.
 */
package ads2;

final class TacticStepOneRunnable implements Runnable {
    private TacticTutorial tutorial;

    @Override
    public final void run() {
        tutorial.showStep(0);
        tutorial.step = 1;
        tutorial.scheduleNextStep();
    }

    TacticStepOneRunnable(TacticTutorial t) {
        tutorial = t;
    }
}
