/*
 * Shows and hides a full-screen dimming popup for purchases. It keeps the window in
 * BillingManager.popup, so any later hide call can reach it. All three hide variants do the same
 * thing.
 */
package ads2;

import android.widget.FrameLayout;
import android.widget.PopupWindow;

import se.brisatra.quizkampen.es.lite.R;

final class ProgressPopupController implements BillingManager.ProgressListener {

  private BillingManager owner;

  ProgressPopupController(BillingManager owner) {
    this.owner = owner;
  }

  @Override
  public final void showProgress() {
    // Dim the screen with a blocking popup
    FrameLayout layout = new FrameLayout(BillingManager.getActivity(owner));

    layout.setBackgroundColor(
        BillingManager.getActivity(owner).getResources().getColor(R.color.popup_background));
    // Being clickable, and in a focusable window, the layout swallows touches so the screen
    // underneath cannot be used meanwhile.
    layout.setClickable(true);

    // -1 is MATCH_PARENT for both width and height, and 80 is Gravity.BOTTOM.
    owner.popup = new PopupWindow(layout, -1, -1, true);
    owner.popup.showAtLocation(layout, 80, 0, 0);
  }

  @Override
  public final void hideProgress() {
    if (owner.popup != null) {
      owner.popup.dismiss();
      // Clearing the field makes a repeated hide a no-op.
      owner.popup = null;
    }
  }

  @Override
  public final void hideProgressAfterClear() {
    if (owner.popup != null) {
      owner.popup.dismiss();
      owner.popup = null;
    }
  }

  @Override
  public final void hideProgressAfterError() {
    if (owner.popup != null) {
      owner.popup.dismiss();
      owner.popup = null;
    }
  }
}
