/*
 * Handles the yes button of the review request by opening the URL from AppLinks.getUrl with a view
 * intent, letting the system choose the app.
 */
package ads2;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

final class GameFinishedReviewListener implements DialogInterface.OnClickListener {
  private GameFinishedDialog dialog;
  private BaseActivity activity;

  GameFinishedReviewListener(GameFinishedDialog dialog, BaseActivity activity) {
    this.dialog = dialog;
    this.activity = activity;
  }

  @Override
  public void onClick(DialogInterface dialogx, int which) {

    String url = AppLinks.getUrl(activity);
    // The action string is the value of Intent.ACTION_VIEW.
    Intent marketIntent = new Intent("android.intent.action.VIEW");
    marketIntent.setData(Uri.parse(url));
    activity.startActivity(marketIntent);
  }
}
