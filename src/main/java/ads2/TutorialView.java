package ads2;

import android.content.Context;
import android.os.Handler;

import se.brisatra.quizkampen.es.lite.R;

/**
 * A tutorial overlay that runs its steps one after another with delays.
 */ 
public final class TutorialView extends TutorialOverlay
{
	public static int	initialSize;
	public static int	initialRadius;

	// Step.
	int	step;

	
	/**
	 * Overlay sizes passed to the parent constructor.
	 */
	static
	{
		initialSize = 3;
		initialRadius = 1;
	}

	private Handler	handler;

	private final StepZeroRunnable	stepZero;
	private final StepOneRunnable	stepOne;
	private final StepTwoRunnable	stepTwo;
	private final StepThreeRunnable	stepThree;

	{
		step = 0;
		handler = new Handler();
		stepZero = new StepZeroRunnable(this);
		stepOne = new StepOneRunnable(this);
		stepTwo = new StepTwoRunnable(this);
		stepThree = new StepThreeRunnable(this);
	}

	/**
	 * Create a new tutorial view.
	 * 
	 * @param context context of the current activity.
	 * @param updateTarget the listener passed on to the overlay.
	 */
	public TutorialView(Context context, RefreshListener2 updateTarget)
	{
		super(context, initialSize, initialRadius, updateTarget);

		String text = context.getString(R.string.tut_ll_use_guard);
		TutorialStep step = new TutorialStep(text, TutorialStep.Placement.BOTTOM, R.drawable.tutorial_powerup_icon_3);
		steps.add(step);
	}

	/**
	 * Schedules the action of the current step and marks the step as handled.
	 */
	public final void recycleResources()
	{
		// Each step posts its runnable, which sets the next step and calls back here; delays total
		// 500, 1000, 500, 600 ms.
		switch (step)
		{
			case 0:
				handler.postDelayed(stepZero, 500);
				break;

			case 1:
				handler.postDelayed(stepOne, 1000);
				break;

			case 2:
				handler.postDelayed(stepTwo, 500);
				break;

			case 3:
				handler.postDelayed(stepThree, 600);
				break;
		}

		// -1 means nothing pending, so a second call schedules nothing until a runnable sets a
		// step.
		step = -1;
	}
}
