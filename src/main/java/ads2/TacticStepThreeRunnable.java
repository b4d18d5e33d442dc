/*
 * Third tactic-tutorial step: activates highlight target 0 and shows highlight arrow 1 with 1000.
 * It then sets step 3 so the button step follows.
 */
package ads2;

final class TacticStepThreeRunnable implements Runnable {
    private TacticTutorial tutorial;

    @Override
    public final void run() {
        tutorial.setTargetActive(0, true);
        tutorial.showHighlightArrow(1, 1000);

        tutorial.step = 3;
        tutorial.scheduleNextStep();
    }

    TacticStepThreeRunnable(TacticTutorial t) {
        tutorial = t;
    }
}
