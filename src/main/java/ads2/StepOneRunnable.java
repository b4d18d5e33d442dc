package ads2;

import com.nineoldandroids.view.ViewPropertyAnimator;

final class StepOneRunnable implements Runnable
{
	private TutorialView	tutorialView;

	StepOneRunnable(TutorialView tutorialView)
	{
		this.tutorialView = tutorialView;
	}

	/**
	 * Fades in the message box and schedules the next step.
	 */
	@Override
	public final void run()
	{
		// Show the tutorial box.
		ViewPropertyAnimator.animate(tutorialView.messageLayout).setDuration(1000).alpha(1);

		// Clicks on the target no longer close the overlay from here on.
		tutorialView.setCloseOnClickTarget(false);
		tutorialView.step = 2;

		tutorialView.recycleResources();
	}
}
