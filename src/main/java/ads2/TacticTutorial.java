/*
 * One-message used-moves tutorial overlay, run as a chain of four runnables posted 500 ms apart on
 * a Handler. Each runnable does its part, writes the next step code and calls scheduleNextStep.
 * scheduleNextStep posts the matching runnable and resets step to -1. TurnAnimationListener starts
 * the chain from step 0. The last runnable shows a button whose click dismisses the overlay.
 */
package ads2;

import android.content.Context;
import android.os.Handler;

import se.brisatra.quizkampen.es.lite.R;

public final class TacticTutorial extends TutorialOverlay {
    /**
     * Grid values passed to the superclass and checked by GameBoardView through meetsRequirement
     * before the tutorial is created.
     */
    public static int gridRows = 1;
    public static int gridColumns = 10;
    private final TacticStepTwoRunnable stepTwoTask;
    private final TacticStepThreeRunnable stepThreeTask;
    private final TacticStepFourRunnable stepFourTask;
    private final TacticStepOneRunnable stepOneTask;
    private Handler handler = new Handler();
    int step = 0;

    public TacticTutorial(Context context) {
        super(context, gridColumns, gridRows, null);
        stepOneTask = new TacticStepOneRunnable(this);
        stepTwoTask = new TacticStepTwoRunnable(this);
        stepThreeTask = new TacticStepThreeRunnable(this);
        stepFourTask = new TacticStepFourRunnable(this);
        TutorialStep s1 = new TutorialStep(context.getResources().getString(R.string.tut_tactic_used_moves), TutorialStep.Placement.BOTTOM, 0);
        steps.add(s1);
    }

    public final void scheduleNextStep() {
        switch (step) {
            case 0:
                handler.postDelayed(stepOneTask, 500);
                break;
            case 1:
                handler.postDelayed(stepTwoTask, 500);
                break;
            case 2:
                handler.postDelayed(stepThreeTask, 500);
                break;
            case 3:
                handler.postDelayed(stepFourTask, 500);
                break;
        }
        // Resetting to -1 stops a repeated call from posting the same step twice, because only a
        // runnable sets the next code.
        step = -1;
    }
}
