/*
 * Last power-up step: deactivates targets 1 and 2, shows the try hint for 0 and enables
 * close-on-click-target. Its step code 6 matches no case, so the chain ends here.
 */
package ads2;

final class PowerupStepSevenRunnable implements Runnable {
    private PowerupTutorial tutorial;

    @Override
    public final void run() {
        tutorial.setTargetActive(1, false);
        tutorial.setTargetActive(2, false);
        tutorial.showTryHint(0);
        tutorial.setCloseOnClickTarget(true);

        tutorial.step = 6;
        tutorial.scheduleNextStep();
    }

    PowerupStepSevenRunnable(PowerupTutorial t) {
        tutorial = t;
    }
}
