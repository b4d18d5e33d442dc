package ads2;

import android.support.v4.widget.SwipeRefreshLayout;

/**
 * Pull-to-refresh handler that asks the context to fetch the game list again.
 */
final class RefreshListener implements SwipeRefreshLayout.OnRefreshListener 
{

	private AppContext	appContext;

	RefreshListener(AppContext appContext)
	{
		this.appContext = appContext;
	}

	/**
	 * A call-back for when the user pulls down to refresh.
	 */
	@Override
	public final void onRefresh() 
	{
		AppContext.refreshGames(appContext);
	}

}
