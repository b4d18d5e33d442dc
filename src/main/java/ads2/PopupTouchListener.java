/*
 * Touch listener for PopupView. On press it plays a click sound, then for each action it hands the
 * subtitle and title to the view's PopupTouchHandler, with the pressed size set to RATIO times the
 * fitted size.
 */
package ads2;

import android.content.Context;
import android.media.AudioManager;
import android.view.MotionEvent;
import android.view.View;

final class PopupTouchListener implements View.OnTouchListener {
   private PopupView popup;

   PopupTouchListener(PopupView popup) {
      this.popup = popup;
   }

   public final boolean onTouch(View view, MotionEvent event) {
      switch(event.getAction()) {
      case 0:
         // Click sound only when the ringer is in normal mode
         SoundPlayer player = SoundPlayer.getInstance(view.getContext());
         Context context = view.getContext();
         AudioManager audioManager = (AudioManager)context.getSystemService("audio");
         if(audioManager.getRingerMode() == 2) {
            player.play(context, 1);
         }
      // Case 0 falls through to here, so a press also gets the size handling.
      default:
         if(this.popup.subtitleView != null) {
            int subtitleSize = this.popup.subtitleView.fittedTextSize;
            // A fitted size of 40 with RATIO 0.85 gives a pressed size of 34.
            int pressedSubtitleSize = (int)(subtitleSize * PopupView.RATIO);
            this.popup.touchHandler.onTouch(this.popup, this.popup.subtitleView, event, pressedSubtitleSize, subtitleSize);
         }

         int titleSize = this.popup.titleView.fittedTextSize;
         int pressedTitleSize = (int)(titleSize * PopupView.RATIO);
         // Only the title call's result is returned, and PopupTouchHandler.onTouch returns false
         // on every path.
         return this.popup.touchHandler.onTouch(this.popup, this.popup.titleView, event, pressedTitleSize, titleSize);
      }
   }
}
