/*
 * Click listener that dismisses the top popup of its PopupManager; PopupManager installs it on its
 * full-screen background layout.
 */
package ads2;

import android.view.View;

final class DismissClickListener implements View.OnClickListener {
   private PopupManager popup;

   DismissClickListener(PopupManager popup) {
      this.popup = popup;
   }

   public final void onClick(View view) {
      this.popup.dismiss();
   }
}
