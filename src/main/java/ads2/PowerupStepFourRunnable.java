/*
 * Fourth power-up step: shows the tutorial's button. The chain then waits until that button's
 * click resumes it.
 */
package ads2;

final class PowerupStepFourRunnable implements Runnable {
    final PowerupTutorial tutorial;

    @Override
    public final void run() {
        tutorial.showButton(new PowerupStepFourClickListener(this));
    }
    
    PowerupStepFourRunnable(PowerupTutorial t) {
        tutorial = t;
    }
}
