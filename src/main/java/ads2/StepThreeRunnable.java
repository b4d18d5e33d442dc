package ads2;

/**
 * Last step of the guard tutorial: asks the player to try the guard; a tap on it closes the
 * tutorial.
 */
final class StepThreeRunnable implements Runnable {
	private final TutorialView tutorialView;

	StepThreeRunnable(TutorialView tutorialView) {
		this.tutorialView = tutorialView;
	}

	@Override
	public final void run() {
		tutorialView.showTryHint(0);
		tutorialView.setCloseOnClickTarget(true);
		tutorialView.step = 4;
		tutorialView.recycleResources();
	}
}
