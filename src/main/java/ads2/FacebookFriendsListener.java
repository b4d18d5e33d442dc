/*
 * Handles a tap on the Facebook-friends search row. It plays click sound 2 only when the ringer is
 * in normal mode, then opens FacebookFriendsActivity with the current player's id as an extra.
 */
package ads2;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;

final class FacebookFriendsListener implements ListItem.ClickHandler
{
    private FriendSearchActivity activity;

    FacebookFriendsListener(FriendSearchActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onSelected()
    {
        SoundPlayer soundPlayer = SoundPlayer.getInstance(this.activity);
        
        Context context = activity;
        AudioManager audioManager = (AudioManager)context.getSystemService(Context.AUDIO_SERVICE);
        int ringerMode = audioManager.getRingerMode();
        
        if(ringerMode == AudioManager.RINGER_MODE_NORMAL)
           soundPlayer.play(context, 2);
        
        Intent intent = new Intent(activity, FacebookFriendsActivity.class);
        // activity.friend is set in FriendSearchActivity.onCreate, so this handler must not run
        // before onCreate has finished.
        intent.putExtra(GameDatabase.userIdKey, activity.friend.id);
        activity.startActivity(intent);
    }
}
