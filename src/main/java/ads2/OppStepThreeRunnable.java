/*
 * Third opponent-tutorial step: activates highlight target 0, shows highlight arrow 0 with 1200,
 * then sets step 3 so the button step follows.
 */
package ads2;

final class OppStepThreeRunnable implements Runnable {
    private OppTutorial tutorial;

    @Override
    public final void run() {
        tutorial.setTargetActive(0, true);
        tutorial.showHighlightArrow(0, 1200);

        tutorial.step = 3;
        tutorial.scheduleNextStep();
    }

    OppStepThreeRunnable(OppTutorial t) {
        tutorial = t;
    }
}
