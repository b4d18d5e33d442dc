/*
 * First power-up step: shows message 0, sets step 1 and schedules the second step 1000 ms later.
 */
package ads2;

final class PowerupStepOneRunnable implements Runnable {
    private PowerupTutorial tutorial;

    @Override
    public final void run() {
        tutorial.showStep(0);
        tutorial.step = 1;
        tutorial.scheduleNextStep();
    }

    PowerupStepOneRunnable(PowerupTutorial t) {
        tutorial = t;
    }
}
