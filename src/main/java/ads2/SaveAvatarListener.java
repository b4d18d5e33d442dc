/*
 * Saves the avatar shown in the editor by updating the player's code and the saved code, then
 * sending the code to the server; local storage waits for SaveAvatarConfirmListener.
 */
package ads2;

import android.view.View;

final class SaveAvatarListener implements View.OnClickListener {
	
	final AvatarCreationActivity activity;
	
	SaveAvatarListener(AvatarCreationActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View v) {
		final String avatarCode = activity.getAvatarCode();
		activity.user.avatarCode = avatarCode;
		activity.savedAvatarCode = activity.user.avatarCode;
		ServerActions api = HttpClientManager.getApi(activity.activity);
		Player user = activity.user;
		api.saveAvatarCode(avatarCode, activity.activity,
				new SaveAvatarConfirmListener(this));
	}

}
