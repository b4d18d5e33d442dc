/*
 * Handles the No button of the premium prompt by reporting onDismissed to its listener, the same
 * call the cancel handler makes.
 */
package ads2;

import android.content.DialogInterface;

final class PremiumPromptNegativeListener implements DialogInterface.OnClickListener {
  private PremiumPromptDialog dialog;

  PremiumPromptNegativeListener(PremiumPromptDialog dialog) {
    this.dialog = dialog;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    this.dialog.listener.onDismissed();
  }
}
