/*
 * Runs after the step-four button is clicked. It hides the arrow layout, shows message 1 and
 * schedules the sixth step 500 ms later.
 */
package ads2;

final class PowerupStepFiveRunnable implements Runnable {
    private PowerupTutorial tutorial;

    @Override
    public final void run() {
        tutorial.hideLayout(tutorial.arrowLayout);
        tutorial.showStep(1);

        tutorial.step = 4;
        tutorial.scheduleNextStep();
    }

    PowerupStepFiveRunnable(PowerupTutorial t) {
        tutorial = t;
    }
}
