/*
 * Dialog button listener whose click performs no action, so the button has only the dialog's own
 * default effect.
 */
package ads2;

import android.content.DialogInterface;

final class NoOpDialogClickListener implements DialogInterface.OnClickListener
{
	private AppContext	appContext;

	NoOpDialogClickListener(AppContext appContext)
	{
		this.appContext = appContext;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int id)
	{
		// Nothing here...
	}
}
