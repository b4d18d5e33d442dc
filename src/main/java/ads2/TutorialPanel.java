package ads2;

import android.content.Context;
import android.os.Handler;

import se.brisatra.quizkampen.es.lite.R;

public final class TutorialPanel extends TutorialOverlay {
  
  public static int gridColumns = 2;
  public static int gridRows = 1;
  
  public TutorialPanel(Context context, RefreshListener2 listener) {
    super(context, gridColumns, gridRows, listener);

    // Tutorial step 1
    String title = context.getString(R.string.tut_ll_use_stats);
    TutorialStep step = new TutorialStep(title, TutorialStep.Placement.BOTTOM, R.drawable.tutorial_powerup_icon_2);
    steps.add(step);
  }

  // The tutorial steps run one after another through delayed runnables.
  // The step field tells which runnable to post next.
  int step = 0;
  /**
   * Runnables are posted on this handler, so each step runs on the thread that built the panel,
   * normally the UI thread.
   */
  private Handler handler = new Handler();
  private final FirstStepRunnable showFirstStep = new FirstStepRunnable(this);
  private final FadeInRunnable fadeInStep = new FadeInRunnable(this);
  private final ActivateTargetRunnable activateStep = new ActivateTargetRunnable(this);
  private final DelayedOpenRunnable finishStep = new DelayedOpenRunnable(this);
  
  /**
   * Posts the runnable for the current step. Each runnable sets the next step and calls back here,
   * so the chain runs 0 to 3.
   */
  public final void recycleResources() {
    // Activate the next step according to where we started.
    switch (step) {
    case 0:
      handler.postDelayed(showFirstStep, 500);
      break;
    case 1:
      handler.postDelayed(fadeInStep, 1000);
      break;
    case 2:
      handler.postDelayed(activateStep, 500);
      break;
    case 3:
      handler.postDelayed(finishStep, 600);
      break;
    }
    // End the step processing
    step = -1;
  }

}
