/*
 * Handles a tap on the find-opponent search row. It plays sound 2 only in normal ringer mode, then
 * opens UserSearchActivity with the current player's id.
 */
package ads2;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;

final class FindOpponentListener implements ListItem.ClickHandler
{
    private FriendSearchActivity activity;

    FindOpponentListener(FriendSearchActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onSelected()
    {
        SoundPlayer soundPlayer = SoundPlayer.getInstance(activity);
        
        Context context = activity;
        AudioManager audioManager = (AudioManager)context.getSystemService(Context.AUDIO_SERVICE);
        int ringerMode = audioManager.getRingerMode();
        
        // In silent or vibrate mode the sound is skipped, but the activity still opens.
        if(ringerMode == AudioManager.RINGER_MODE_NORMAL)
           soundPlayer.play(context, 2);
        
        Intent intent = new Intent(activity, UserSearchActivity.class);
        intent.putExtra(GameDatabase.userIdKey, activity.friend.id); 
        activity.startActivity(intent);
    }
}
