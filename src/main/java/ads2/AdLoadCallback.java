/*
 * Ends the wait for a card's ad image. Whether the load fails, succeeds or is cancelled, the
 * owner's loading dialog is closed and cleared, the card is shown, and its remaining ad count
 * drops by one.
 */
package ads2;

import android.graphics.Bitmap;
import android.view.View;

import com.amazon.device.ads.AdLayout;

/** Post-load callback */
final class AdLoadCallback implements ImageCallback {
  
  /** The owner */
  private QuestionCardView owner;

  /** Init with the view */
  AdLoadCallback(QuestionCardView owner) {
    this.owner = owner;
  }

  @Override
  public void onLoadFailed(final String ad) {
    // Done waiting
    AdLayout.if_.ˋ(ad, owner.getContext());
    owner.loadingDialog.dismiss();
    // Cleared before show(), because show() may open a new dialog.
    owner.loadingDialog = null;
    owner.show();
    owner.remaining--;
  }

  @Override
  public void onImageLoaded(final View view, Bitmap bitmap) {
    // Done waiting
    owner.loadingDialog.dismiss();
    owner.loadingDialog = null;
    owner.show();
    owner.remaining--;
  }

  @Override
  public void onLoadCancelled() {
    // Done waiting
    owner.loadingDialog.dismiss();
    owner.loadingDialog = null;
    owner.show();
    owner.remaining--;
  }

}
