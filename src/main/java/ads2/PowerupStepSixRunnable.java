/*
 * Sixth power-up step: fades the message layout in over one second. It sets step 5 so the seventh
 * step runs 600 ms later.
 */
package ads2;

import com.nineoldandroids.view.ViewPropertyAnimator;

final class PowerupStepSixRunnable implements Runnable {
    private PowerupTutorial tutorial;

    @Override
    public final void run() {
        ViewPropertyAnimator.animate(tutorial.messageLayout).setDuration(1000L).alpha(1.0F);

        tutorial.step = 5;
        tutorial.scheduleNextStep();
    }

    PowerupStepSixRunnable(PowerupTutorial t) {
        tutorial = t;
    }
}
