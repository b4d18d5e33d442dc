/*
 * Handles the cancel button shown beside the review request; onClick runs no code, so the press
 * only closes the dialog.
 */
package ads2;

import android.content.DialogInterface;

final class GameFinishedCancelListener implements DialogInterface.OnClickListener {
  private GameFinishedDialog dialog;
  private BaseActivity activity;

  GameFinishedCancelListener(GameFinishedDialog dialog, BaseActivity activity) {
    this.dialog = dialog;
    this.activity = activity;
  }

  @Override
  public void onClick(DialogInterface dialogx, int which) {

  }
}
