package ads2;

/**
 * Third step of the guard tutorial: highlights the guard button, then schedules the last step.
 */
final class StepTwoRunnable implements Runnable {
	private final TutorialView tutorialView;

	StepTwoRunnable(TutorialView tutorialView) {
		this.tutorialView = tutorialView;
	}

	@Override
	public final void run() {
		tutorialView.setTargetActive(0, true);
		tutorialView.step = 3;
		tutorialView.recycleResources();
	}
}
