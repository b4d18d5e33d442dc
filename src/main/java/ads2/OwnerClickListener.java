/*
 * Click handler that opens the owner dialog of the AppContext it was built with.
 */
package ads2;

import android.view.View;

final class OwnerClickListener implements View.OnClickListener {

	private AppContext	appContext;

	OwnerClickListener(AppContext appContext)
	{
		this.appContext = appContext;
	}

	@Override
	public final void onClick(View view) 
	{
		AppContext.showOwnerDialog(appContext);
	}

}
