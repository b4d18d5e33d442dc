/*
 * Response handler for a game list request. It turns the AppContext's refresh spinner on at start
 * and off at stop. On load it stores any returned player, updates the game list, cancels the
 * notification and shows the matches.
 */
package ads2;

import java.util.ArrayList;

import se.brisatra.quizkampen.premium.GCMIntentService;

final class GameListLoader extends BaseResponseHandler
{

	GameListLoader(AppContext appContext)
	{
		this.appContext = appContext;
	}

	@Override
	public final void onStart()
	{
		super.onStart();
		appContext.refreshLayout.setRefreshing(true);
	}
	
	@Override
	public final void onStop()
	{
		super.onStop();
		appContext.refreshLayout.setRefreshing(false);
	}

	@Override
	public final void onLoaded(Player player, ArrayList<Match> matches) 
	{
		// If we've received the current user, update it.
		if (player != null)
			appContext.currentGame = player;

		// This runs even when player is null, keeping the previously stored player.
		appContext.updateGameList();	
		GCMIntentService.cancelNotification(AppContext.getHostActivity(appContext));

		// The received matches are passed on unchanged.
		AppContext.showGames(appContext, matches);
	}

	private AppContext	appContext;

	@Override
	public final BaseActivity getActivity()
	{
		return appContext;
	}

}
