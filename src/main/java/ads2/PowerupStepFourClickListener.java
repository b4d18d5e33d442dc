/*
 * Click handler of the button shown by the power-up tutorial's fourth step. A click sets step 3,
 * so the fifth-step runnable is posted 10 ms later.
 */
package ads2;

import android.view.View;

final class PowerupStepFourClickListener implements View.OnClickListener {
    private PowerupStepFourRunnable stepTask;
    
    @Override
    public final void onClick(View v) {
        stepTask.tutorial.step = 3;
        stepTask.tutorial.scheduleNextStep();
    }

    PowerupStepFourClickListener(PowerupStepFourRunnable stepFourRunnable) {
        stepTask = stepFourRunnable;
    }
}
