/*
 * Handles the OK button shown when no review request appears; onClick runs no code, so the press
 * only closes the dialog.
 */
package ads2;

import android.content.DialogInterface;

final class GameFinishedOkListener implements DialogInterface.OnClickListener {
  private GameFinishedDialog dialog;
  private BaseActivity activity;

  GameFinishedOkListener(GameFinishedDialog dialog, BaseActivity activity) {
    this.dialog = dialog;
    this.activity = activity;
  }

  @Override
  public void onClick(DialogInterface dialogx, int which) {

  }
}
