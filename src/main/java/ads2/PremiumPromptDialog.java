/*
 * Builds a yes/no premium prompt with a caller-supplied title and message. Yes starts premium play
 * and reports onPremiumOpened. No or cancelling reports onDismissed to the listener.
 */
package ads2;

import android.app.Activity;
import android.app.AlertDialog;

import se.brisatra.quizkampen.es.lite.R;

public final class PremiumPromptDialog extends AlertDialog.Builder {
  /**
   * Package-visible so the OK, negative and cancel listeners can reach it.
   */
  GameDialogCallback listener;

  public PremiumPromptDialog(Activity activity, GameDialogCallback listener, String title,
      String message) {
    super(activity);
    setTitle(title);
    setMessage(message);
    this.listener = listener;
    setPositiveButton(activity.getString(R.string.general_yes), new PremiumPromptOkListener(this,
        activity));
    setNegativeButton(activity.getString(R.string.general_no), new PremiumPromptNegativeListener(
        this));
    setOnCancelListener(new PremiumPromptCancelListener(this));
  }

  @Override
  public AlertDialog show() {
    // Each call creates a new dialog and shows it, with no check on whether the activity is
    // finishing.
    AlertDialog dlg = create();
    dlg.show();
    return dlg;
  }
}
