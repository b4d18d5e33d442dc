/*
 * Final button handler of the used-moves tutorial. A click sets its step to 4, a code
 * scheduleNextStep ignores, and dismisses the overlay.
 */
package ads2;

import android.view.View;

final class TacticFinishClickListener implements View.OnClickListener {
    private TacticStepFourRunnable stepTask;

    @Override
    public final void onClick(View v) {
        stepTask.tutorial.step = 4;
        stepTask.tutorial.dismiss();
    }

    TacticFinishClickListener(TacticStepFourRunnable stepFourRunnable) {
        stepTask = stepFourRunnable;
    }
}
