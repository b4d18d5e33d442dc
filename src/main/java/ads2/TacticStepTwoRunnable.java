/*
 * Second tactic-tutorial step: fades the message layout to full opacity over one second. It sets
 * step 2 so the third step follows 500 ms later.
 */
package ads2;

import com.nineoldandroids.view.ViewPropertyAnimator;

final class TacticStepTwoRunnable implements Runnable {
    private TacticTutorial tutorial;

    @Override
    public final void run() {
        ViewPropertyAnimator.animate(tutorial.messageLayout).setDuration(1000L).alpha(1.0F);

        tutorial.step = 2;
        tutorial.scheduleNextStep();
    }

    TacticStepTwoRunnable(TacticTutorial t) {
        tutorial = t;
    }
}
