/*
 * When the popup is dismissed on a Kindle Fire, clears the window's fullscreen flag; on other
 * devices dismissal does nothing here.
 */
package ads2;

import android.widget.PopupWindow;

final class PopupDismissListener implements PopupWindow.OnDismissListener {
   private GameActivity owner;

   PopupDismissListener(GameActivity activity) {
      this.owner = activity;
   }

   public final void onDismiss() {
      if(GameActivity.isKindleFire()) {
         // 1024 = WindowManager.LayoutParams.FLAG_FULLSCREEN
         this.owner.getWindow().clearFlags(1024);
      }

   }
}
