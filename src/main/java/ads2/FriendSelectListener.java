/*
 * Reacts to a tap on a friend-list row after playing sound 2 in normal ringer mode. The share row
 * opens ShareActivity. A row holding the current player shows a message dialog instead of a game.
 * Any other row sends a game invite to the tapped player.
 */
package ads2;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;

import se.brisatra.quizkampen.es.lite.R;

final class FriendSelectListener implements UserListAdapter.OnUserActionListener
{
    private FriendSearchActivity activity;

    FriendSelectListener(FriendSearchActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onUserAction(UserItem item)
    {
        SoundPlayer soundPlayer = SoundPlayer.getInstance(activity);
        
        Context context = activity;
        AudioManager audioManager = (AudioManager)context.getSystemService(Context.AUDIO_SERVICE);
        int ringerMode = audioManager.getRingerMode();
        
        if(ringerMode == AudioManager.RINGER_MODE_NORMAL)
           soundPlayer.play(context, 2);
        
        // Any row other than the share button must carry a user, because a null user throws at the
        // id comparison.
        if(item.type == UserItem.ItemType.SHARE_BUTTON)
        {
            Intent intent = new Intent(activity, ShareActivity.class);
            intent.putExtra(GameDatabase.userIdKey, activity.friend.id);
            activity.startActivity(intent);
        }
        else if(item.user.id == activity.friend.id)
           AppLinks.createMessageDialog(activity.getText(R.string.search_cant_play_yourself), 
                      activity.getText(R.string.search_no_split_person), 
                      activity).show();
        else
        {
            FriendSearchActivity friendSearch = activity;
            Player item2 = item.user;
            // invite receives the activity, the current player, the tapped row's player and the
            // shared storage, in that order.
            GameLauncher.RequestBuilder.invite(friendSearch, activity.friend, item2, activity.storage);
        }
    }
}
