/*
 * Listener for the delete dialog's No button; its onClick does nothing, so pressing it only closes
 * the dialog.
 */
package ads2;

import android.content.DialogInterface;

final class CancelClickListener implements DialogInterface.OnClickListener {
	
	private DiscussActivity activity;
	CancelClickListener(DiscussActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// Do nothing
	}
}
