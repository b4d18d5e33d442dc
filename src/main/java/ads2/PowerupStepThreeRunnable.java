/*
 * Third power-up step: activates targets 0–2 and shows highlight arrow 0 with 2500. It sets code
 * 21, which scheduleNextStep maps to the fourth-step runnable.
 */
package ads2;

final class PowerupStepThreeRunnable implements Runnable {
    private PowerupTutorial tutorial;

    @Override
    public final void run() {
        tutorial.setTargetActive(0, true);
        tutorial.setTargetActive(1, true);
        tutorial.setTargetActive(2, true);
        tutorial.showHighlightArrow(0, 2500);

        tutorial.step = 21;
        tutorial.scheduleNextStep();
    }

    PowerupStepThreeRunnable(PowerupTutorial t) {
        tutorial = t;
    }
}
