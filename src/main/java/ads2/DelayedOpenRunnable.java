/*
 * Runnable that shows a TutorialPanel's first try hint, enables close on click and moves the panel
 * to step 4.
 */
package ads2;

final class DelayedOpenRunnable implements Runnable
{
	private TutorialPanel	panel;

	DelayedOpenRunnable(TutorialPanel panel)
	{
		this.panel = panel;
	}

	@Override
	public final void run()
	{
		this.panel.showTryHint(0);
		panel.setCloseOnClickTarget(true);
		panel.step = 4;

		panel.recycleResources();
	}
}
