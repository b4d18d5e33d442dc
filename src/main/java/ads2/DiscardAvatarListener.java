/*
 * Leaves the avatar editor without saving, so the player's stored avatar code stays as it was.
 */
package ads2;

import android.content.DialogInterface;

final class DiscardAvatarListener implements DialogInterface.OnClickListener {

	private AvatarCreationActivity activity;
	
	DiscardAvatarListener(AvatarCreationActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.supportFinishAfterTransition();
	}

}
