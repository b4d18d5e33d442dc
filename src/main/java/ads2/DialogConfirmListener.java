/*
 * Dialog button listener that starts the TV login hand-off with the user id and token from the
 * AppContext's login info, whichever button was pressed.
 */
package ads2;

import android.content.DialogInterface;

final class DialogConfirmListener implements DialogInterface.OnClickListener
{
	private AppContext	appContext;

	DialogConfirmListener(AppContext appContext)
	{
		this.appContext = appContext;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int id)
	{
		ExternalLoginLauncher.launchTvLogin(appContext, AppContext.getLoginInfo(appContext).userId, AppContext.getLoginInfo(appContext).token);
	}

}
