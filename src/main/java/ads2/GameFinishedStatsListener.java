/*
 * Handles the your-stats button offered to non-premium users: it opens a PremiumPromptDialog with
 * the stats title and premium stats message, using the game-finished dialog as callback.
 */
package ads2;

import android.content.DialogInterface;

import se.brisatra.quizkampen.es.lite.R;

final class GameFinishedStatsListener implements DialogInterface.OnClickListener {
  private GameFinishedDialog dialog;
  private BaseActivity activity;

  GameFinishedStatsListener(GameFinishedDialog dialog, BaseActivity activity) {
    this.dialog = dialog;
    this.activity = activity;
  }

  @Override
  public void onClick(DialogInterface dialogx, int which) {

    String asdf = activity.getString(R.string.game_your_stats);
    String foo = activity.getString(R.string.premium_stat_mess);
    // The game-finished dialog's callbacks are empty, so whatever the user picks in this prompt
    // causes nothing further there.
    new PremiumPromptDialog(activity, dialog, asdf, foo).show();
  }
}
