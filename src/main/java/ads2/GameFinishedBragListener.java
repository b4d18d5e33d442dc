/*
 * Handles the brag button of the game-finished dialog by calling onComplete on that dialog's
 * bragHandler.
 */
package ads2;

import android.content.DialogInterface;

final class GameFinishedBragListener implements DialogInterface.OnClickListener {
  private GameFinishedDialog dialog;
  private GameActivity gameActivity;

  GameFinishedBragListener(GameFinishedDialog dialog, GameActivity gameActivity) {
    this.dialog = dialog;
    this.gameActivity = gameActivity;
  }

  @Override
  public void onClick(DialogInterface dialogx, int which) {
    // bragHandler is read at click time because the dialog assigns it only after adding this
    // button.
    dialog.bragHandler.onComplete();
  }
}
