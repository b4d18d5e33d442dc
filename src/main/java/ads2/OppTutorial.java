/*
 * Opponent-moves tutorial overlay with one message, driven by a chain of four delayed runnables on
 * a Handler. Each runnable does its visual work, writes the next step code and calls
 * scheduleNextStep. scheduleNextStep posts the matching runnable and resets step to -1.
 * TurnAnimationListener starts the chain while step is still 0. The last runnable shows a button
 * whose click dismisses the overlay.
 */
package ads2;

import android.content.Context;
import android.os.Handler;

import se.brisatra.quizkampen.es.lite.R;

public final class OppTutorial extends TutorialOverlay {
    private final OppStepOneRunnable stepOneTask;
    private final OppStepTwoRunnable stepTwoTask;
    private final OppStepThreeRunnable stepThreeTask;
    private final OppStepFourRunnable stepFourTask;
    /**
     * Grid values passed to the superclass and checked by GameBoardView through meetsRequirement
     * before the tutorial is created.
     */
    public static int gridRows = 1;
    public static int gridColumns = 11;
    private Handler handler = new Handler();
    int step = 0;

    public OppTutorial(Context context) {
        super(context, gridColumns, gridRows, null);
        stepOneTask = new OppStepOneRunnable(this);
        stepTwoTask = new OppStepTwoRunnable(this);
        stepThreeTask = new OppStepThreeRunnable(this);
        stepFourTask = new OppStepFourRunnable(this);
        TutorialStep s1 = new TutorialStep(context.getResources().getString(R.string.tut_tactic_opp_moves), TutorialStep.Placement.BOTTOM, 0);
        steps.add(s1);
    }

    public final void scheduleNextStep() {
        // Delays are 500 ms for codes 0–2 and 100 ms for code 3, so the button appears 100 ms
        // after the arrow step.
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
                handler.postDelayed(stepFourTask, 100);
                break;
        }
        // Resetting to -1 means a repeat call with no runnable setting step first posts nothing,
        // so each step is posted once.
        step = -1;
    }
}
