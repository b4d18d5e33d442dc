/*
 * Starts a game against a random opponent when that row is tapped, after the ringer-gated sound 2.
 * In ruby mode it calls startGame with 1 directly. When lifeline mode is on it opens
 * ModeSelectActivity instead. Otherwise it calls startGame with 0.
 */
package ads2;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;

final class RandomOpponentListener implements ListItem.ClickHandler
{
    private FriendSearchActivity activity;

    RandomOpponentListener(FriendSearchActivity activity)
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
        
        if(ringerMode == AudioManager.RINGER_MODE_NORMAL)
           soundPlayer.play(context, 2);
        
        FriendSearchActivity friendSearch = activity;
        Player friend = activity.friend;
        
        GameDatabase storage = activity.storage;
        // Settings are stored in row 1. A missing row would make the isUsingLifelineMode check below
        // throw.
        Settings2 settings = (Settings2) storage.settingsTable.find(1L, storage.database);
        
        // Ruby mode is checked first, so it wins even when lifeline mode is also on.
        if(Settings2.isRubyMode(friendSearch))
        {
            GameLauncher.RequestBuilder.startGame(storage, friend, 1, friendSearch);
            return;
        }
        
        if(settings.isUsingLifelineMode)
        {
            Intent intent = new Intent(friendSearch, ModeSelectActivity.class);
            intent.putExtra(GameDatabase.userIdKey, friend.id);
            // A negative request code means Android delivers no result, so this launch behaves
            // like startActivity.
            friendSearch.startActivityForResult(intent, -1);
            return;
        }
        
        GameLauncher.RequestBuilder.startGame(storage, friend, 0, friendSearch);
    }
}
