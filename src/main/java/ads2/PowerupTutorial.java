/*
 * Two-message power-up tutorial overlay, run as a chain of seven delayed runnables on a Handler.
 * Each runnable does its visual work, stores a step code and calls scheduleNextStep.
 * scheduleNextStep posts the runnable for that code and resets step to -1. Codes 0, 1 and 2 lead
 * to steps one to three, and code 21 leads to step four, which waits for a button click. The click
 * sets code 3 for step five, then codes 4 and 5 lead to steps six and seven. The listener given to
 * the constructor goes to the superclass.
 */
package ads2;

import android.content.Context;
import android.os.Handler;

import se.brisatra.quizkampen.es.lite.R;

public final class PowerupTutorial extends TutorialOverlay {
    private final PowerupStepTwoRunnable stepTwoTask;
    private final PowerupStepThreeRunnable stepThreeTask;
    private final PowerupStepFourRunnable stepFourTask;
    private final PowerupStepFiveRunnable stepFiveTask;
    /**
     * Grid values passed to the superclass constructor.
     */
    public static int gridRows = 1;
    public static int gridColumns = 1;
    private final PowerupStepSixRunnable stepSixTask;
    private final PowerupStepOneRunnable stepOneTask;
    private Handler handler = new Handler();
    int step = 0;
    private final PowerupStepSevenRunnable stepSevenTask;

    public PowerupTutorial(Context context, RefreshListener2 listener) {
        super(context, gridColumns, gridRows, listener);
        stepOneTask = new PowerupStepOneRunnable(this);
        stepTwoTask = new PowerupStepTwoRunnable(this);
        stepThreeTask = new PowerupStepThreeRunnable(this);
        stepFourTask = new PowerupStepFourRunnable(this);
        stepFiveTask = new PowerupStepFiveRunnable(this);
        stepSixTask = new PowerupStepSixRunnable(this);
        stepSevenTask = new PowerupStepSevenRunnable(this);
        // Message 0 carries no image (0). Message 1, shown by step five, carries a power-up icon.
        TutorialStep s1 = new TutorialStep(context.getString(R.string.tut_tactic_3_moves), TutorialStep.Placement.BOTTOM, 0);
        steps.add(s1);
        TutorialStep s2 = new TutorialStep(context.getString(R.string.tut_ll_use_5050), TutorialStep.Placement.BOTTOM, R.drawable.tutorial_powerup_icon_1);
        steps.add(s2);
    }

    public final void scheduleNextStep() {
        // Codes do not follow the step numbers. 3 posts step five after 10 ms, 4 posts step six
        // after 500 ms, 5 posts step seven after 600 ms, and 21 posts step four after 600 ms. A
        // code with no case, such as 6, posts nothing.
        switch (step) {
            case 0:
                handler.postDelayed(stepOneTask, 500);
                break;
            case 1:
                handler.postDelayed(stepTwoTask, 1000);
                break;
            case 2:
                handler.postDelayed(stepThreeTask, 1000);
                break;
            case 3:
                handler.postDelayed(stepFiveTask, 10);
                break;
            case 4:
                handler.postDelayed(stepSixTask, 500);
                break;
            case 5:
                handler.postDelayed(stepSevenTask, 600);
                break;
            case 21:
                handler.postDelayed(stepFourTask, 600);
                break;
        }
        // Clearing the code means only the runnable that runs next can advance the chain.
        step = -1;
    }
}
