/*
 * Handles cancelling the premium prompt, such as with back, by reporting onDismissed to the
 * prompt's listener, like the No button.
 */
package ads2;

import android.content.DialogInterface;

final class PremiumPromptCancelListener implements DialogInterface.OnCancelListener {
  private PremiumPromptDialog dialog;

  PremiumPromptCancelListener(PremiumPromptDialog dialog) {
    this.dialog = dialog;
  }

  @Override
  public void onCancel(DialogInterface dialog) {
    this.dialog.listener.onDismissed();
  }
}
