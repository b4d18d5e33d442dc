/*
 * Final button handler of the opponent-moves tutorial. A click sets the tutorial's step to 4 and
 * dismisses the overlay.
 */
package ads2;

import android.view.View;

final class OppFinishClickListener implements View.OnClickListener {
    private OppStepFourRunnable stepTask;
    
    @Override
    public final void onClick(View v) {
        stepTask.tutorial.step = 4;
        stepTask.tutorial.dismiss();
    }

    OppFinishClickListener(OppStepFourRunnable stepFourRunnable) {
        stepTask = stepFourRunnable;
    }
}
