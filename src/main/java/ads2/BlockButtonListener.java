/*
 * Handles taps on the list's block-button row by playing a click sound in normal ringer mode and
 * then opening the friend search screen for the current player. Taps on other rows are ignored.
 */
package ads2;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;

final class BlockButtonListener implements UserListAdapter.OnUserActionListener {

	private BlockListActivity activity;
	
	BlockButtonListener(BlockListActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onUserAction(UserItem item) {
		if (item.type == UserItem.ItemType.BLOCK_BUTTON) {
        	SoundPlayer soundPlayer = SoundPlayer.getInstance(activity);
        	AudioManager am = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
        	if (am.getRingerMode() == AudioManager.RINGER_MODE_NORMAL) {
        		soundPlayer.play(activity, 2);
        	}
			Intent intent = new Intent(activity, FriendSearchActivity2.class);
			// The player id lets the search screen load the same player.
			intent.putExtra(GameDatabase.userIdKey, activity.user.id);
			activity.startActivity(intent);
		}
	}

}
