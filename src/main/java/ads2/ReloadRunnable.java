/*
 * Runnable wrapper that reloads the AppContext's games, so the reload can be posted for later.
 */
package ads2;

final class ReloadRunnable implements Runnable
{

	private AppContext	appContext;

	ReloadRunnable(AppContext appContext)
	{
		this.appContext = appContext;
	}

	/**
	 * Reload the list of games.
	 */
	@Override
	public final void run()
	{
		AppContext.reloadGames(appContext);
	}
	
}
