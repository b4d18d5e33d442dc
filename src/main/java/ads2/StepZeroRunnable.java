package ads2;

final class StepZeroRunnable implements Runnable
{
	private TutorialView	tutorialView;

	StepZeroRunnable(TutorialView tutorialView)
	{
		this.tutorialView = tutorialView;
	}

	/**
	 * Shows the first step and schedules the next one.
	 */
	@Override
	public final void run()
	{
		// Step 1 is set before rescheduling, or the chain would stop here.
		tutorialView.showStep(0);
		tutorialView.step = 1;
		tutorialView.recycleResources();
	}

}
