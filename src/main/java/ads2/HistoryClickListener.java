/*
 * When the player's list item is selected, plays a sound if the ringer is in normal mode, then
 * opens UserStatsActivity with that player's id in the intent.
 */
package ads2;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;

public final class HistoryClickListener implements ListItem.ClickHandler {
    private StatisticsActivity activity;

    HistoryClickListener(StatisticsActivity statisticsActivity) {
        this.activity = statisticsActivity;
    }

    @Override
    public final void onSelected() {
        SoundPlayer instance = SoundPlayer.getInstance(activity.activity);
        Context context = activity.activity;
        // Ringer mode 2 is AudioManager.RINGER_MODE_NORMAL, so silent and vibrate modes get no
        // sound.
        if (((AudioManager) context.getSystemService(Context.AUDIO_SERVICE)).getRingerMode() == 2) {
            instance.play(context, 2);
        }
        Intent intent = new Intent(activity.activity, UserStatsActivity.class);
        intent.putExtra(GameDatabase.userIdKey, activity.player.id);
        activity.startActivity(intent);
    }
}
