/*
 * Handles the go-to-game button by starting GameActivity with the finished match's createdAt under
 * gameIdKey and the user's id under userIdKey.
 */
package ads2;

import android.content.DialogInterface;
import android.content.Intent;

final class GameFinishedGotoListener implements DialogInterface.OnClickListener {
  private GameFinishedDialog dialog;
  private BaseActivity activity;

  GameFinishedGotoListener(GameFinishedDialog dialog, BaseActivity activity) {
    this.dialog = dialog;
    this.activity = activity;
  }

  @Override
  public void onClick(DialogInterface dialogx, int which) {
    Intent intent = new Intent(activity, GameActivity.class);
    // The match's createdAt value is what this screen passes as the game id.
    intent.putExtra(GameDatabase.gameIdKey, dialog.result.createdAt);
    intent.putExtra(GameDatabase.userIdKey, dialog.user.id);
    activity.startActivity(intent);
  }
}
