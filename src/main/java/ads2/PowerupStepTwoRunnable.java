/*
 * Second power-up step: fades the message layout in over one second and turns off
 * close-on-click-target. It sets step 2 so the third step follows 1000 ms later.
 */
package ads2;

import com.nineoldandroids.view.ViewPropertyAnimator;

final class PowerupStepTwoRunnable implements Runnable {
    private PowerupTutorial tutorial;

    @Override
    public final void run() {
        ViewPropertyAnimator.animate(tutorial.messageLayout).setDuration(1000L).alpha(1.0F);
        tutorial.setCloseOnClickTarget(false);

        tutorial.step = 2;
        tutorial.scheduleNextStep();
    }

    PowerupStepTwoRunnable(PowerupTutorial t) {
        tutorial = t;
    }
}
