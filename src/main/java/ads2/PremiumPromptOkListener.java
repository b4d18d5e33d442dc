/*
 * Handles the Yes button of the premium prompt: it starts a PremiumPlayIntent from the stored
 * context, then tells the prompt's listener premium was opened.
 */
package ads2;

import android.content.Context;
import android.content.DialogInterface;

import se.brisatra.quizkampen.views.PremiumPlayIntent;

final class PremiumPromptOkListener implements DialogInterface.OnClickListener {
  private PremiumPromptDialog dialog;
  private Context context;

  PremiumPromptOkListener(PremiumPromptDialog dialog, Context context) {
    this.dialog = dialog;
    this.context = context;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    PremiumPlayIntent intent = new PremiumPlayIntent(context);
    context.startActivity(intent);
    // Runs after startActivity returns, so an exception from starting the activity skips this
    // notification.
    this.dialog.listener.onPremiumOpened();
  }
}
