/*
 * Dialog button handler that adopts the given avatar code. It first sets the code on the user and
 * as the saved code locally, then sends it to the server. The server's completion callback then
 * persists the avatar and closes the screen.
 */
package ads2;

import android.content.DialogInterface;

final class SaveUrlClickListener implements DialogInterface.OnClickListener {
	private String url;
	final AvatarCreationActivity owner;

	SaveUrlClickListener(final AvatarCreationActivity aAvatarCreationActivity, final String url) {
		owner = aAvatarCreationActivity;
		this.url = url;
	}

	public final void onClick(final DialogInterface dialog, final int which) {
		owner.user.avatarCode = this.url;
		owner.savedAvatarCode = owner.user.avatarCode;
		HttpClientManager.getApi(owner.activity).saveAvatarCode(this.url, owner.activity, new SaveCompleteCallback(this));
	}
}
