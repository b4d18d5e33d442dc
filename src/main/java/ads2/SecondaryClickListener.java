/*
 * Click handler that opens the secondary dialog of the AppContext it was built with.
 */
package ads2;

import android.view.View;

final class SecondaryClickListener implements View.OnClickListener 
{

	private AppContext	appContext;

	SecondaryClickListener(AppContext appContext)
	{
		this.appContext = appContext;
	}

	@Override
	public final void onClick(View view) 
	{
		AppContext.showSecondaryDialog(appContext);
	}

}
