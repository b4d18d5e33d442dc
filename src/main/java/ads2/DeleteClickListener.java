/*
 * Shows the delete-conversation confirmation when the top-bar trash icon is tapped. onClick loads
 * the localized title, message and button labels from the activity's resources, then builds an
 * AlertDialog whose No button uses CancelClickListener and whose Yes button hands the work to
 * DeleteConfirmListener.
 */
package ads2;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;

import se.brisatra.quizkampen.es.lite.R;

/************************************************
 * When the user presses the delete-button
 ************************************************/
final class DeleteClickListener implements View.OnClickListener {
	
	private DiscussActivity activity;
	DeleteClickListener(DiscussActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View v) {
		final DiscussActivity context = activity;
		/* Get localized strings */
		String title = context.getResources().getString(R.string.chat_remove_messages_title);
		String description = context.getResources().getString(R.string.chat_remove_messages);
		String yesLabel = context.getResources().getString(R.string.general_yes);
		String cancelLabel = context.getResources().getString(R.string.general_no);
		
		/* Make and show */
		AlertDialog alert = new AlertDialog.Builder(context).create();
		alert.setTitle(title);
		alert.setMessage(description);
		// Both listeners get the same activity, and nothing is deleted until the positive button
		// fires DeleteConfirmListener.
		alert.setButton(DialogInterface.BUTTON_NEGATIVE, cancelLabel, new CancelClickListener(context));
		alert.setButton(DialogInterface.BUTTON_POSITIVE, yesLabel, new DeleteConfirmListener(context));
		alert.show();
	}
}
