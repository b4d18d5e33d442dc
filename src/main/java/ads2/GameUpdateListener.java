package ads2;

/**
 * Keeps the context's current game in step with user changes and redraws.
 */
final class GameUpdateListener implements UserCallback
{
	private AppContext	appContext;

	GameUpdateListener(AppContext appContext)
	{
		this.appContext = appContext;
	}
	
	@Override
	public final void onUserLoaded(Player game) 
	{
		// Store first so the refresh below draws the new game.
		appContext.currentGame = game;
		appContext.refreshUi(); // Refresh the UI to reflect the change.
	}
}
