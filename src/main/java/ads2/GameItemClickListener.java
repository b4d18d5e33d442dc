/*
 * Handles taps on game table rows. It finds the tapped item from the position tag stored on the
 * row view. Games still waiting to be accepted get a toast; any other row plays a click sound and
 * opens GameActivity for that game.
 */
package ads2;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.view.View;

import java.util.ArrayList;

import se.brisatra.quizkampen.es.lite.R;

final class GameItemClickListener implements View.OnClickListener {
    private GameTableAdapter adapter;
    GameItemClickListener(GameTableAdapter itemsList) {
        this.adapter = itemsList;
    }
    @Override
    public final void onClick(View view) {
        // The position comes from TAG_POSITION, which is written during binding, and it indexes
        // the adapter's current items list.
        int position = (Integer) view.getTag(R.id.TAG_POSITION);

        GameTableAdapter.ActivityHolder activityHolder = adapter.activityHolder;
        ArrayList<GameListItem> items = adapter.items;
        GameListItem item = items.get(position);

        if(item.type.equals(ListItemType.WAITING_ACCEPT)){
            String descriptionText = AppContext.getContext(activityHolder.activity).getString(R.string.games_waiting_for);
            String waitingFor = item.buildDescription();
            AppLinks.showToast(waitingFor, descriptionText,AppContext.getContext(activityHolder.activity));
            return;
        }

        SoundPlayer soundPlayer = SoundPlayer.getInstance(AppContext.getContext(activityHolder.activity));


        Context context = AppContext.getContext(activityHolder.activity);
        AudioManager audioManager = (AudioManager)context.getSystemService(Context.AUDIO_SERVICE);
        // The sound plays only in normal ringer mode, so silent and vibrate settings suppress it;
        // navigation happens either way.
        if(audioManager.getRingerMode()==AudioManager.RINGER_MODE_NORMAL){
            soundPlayer.play(context, 2);
        }
        Intent intent = new Intent(AppContext.getContext(activityHolder.activity), GameActivity.class);
        Match game1 = item.game;
        // The game's createdAt value is sent as the game id extra, the same value the adapter uses
        // as the row id for game rows.
        intent.putExtra(GameDatabase.gameIdKey, game1.createdAt);
        AppContext appContext = activityHolder.activity;
        intent.putExtra(GameDatabase.userIdKey, AppContext.getProfile(appContext).id);
        Context context1 = AppContext.getContext(activityHolder.activity);

        context1.startActivity(intent);
    }
}
