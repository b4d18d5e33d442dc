/*
 * Touch helper that shrinks a text view's pixel size while pressed and restores it on release, on
 * cancel, or on a move outside the given view group. It notifies an optional listener with onClose
 * on press and onOpen on restore.
 */
package ads2;

import android.view.MotionEvent;
import android.view.ViewGroup;

import se.brisatra.quizkampen.views.FeoAutoFitTextView2;

public final class PopupTouchHandler {
   private ModeSelectView listener;

   public PopupTouchHandler(ModeSelectView listener) {
      this.listener = listener;
   }

   public PopupTouchHandler() {
   }

   /**
    * Hit test in screen coordinates against the group's on-screen bounds, with the edges counted
    * as inside.
    */
   private static boolean isInside(int x, int y, ViewGroup group) {
      int[] location = new int[2];
      group.getLocationOnScreen(location);
      int left = location[0];
      int top = location[1];
      int width = group.getWidth();
      int height = group.getHeight();
      return x >= left && x <= left + width && y >= top && y <= top + height;
   }

   /**
    * Every path returns false, so the event is not consumed here; sizes are in pixels (unit 0).
    */
   public final boolean onTouch(ViewGroup group, FeoAutoFitTextView2 textView, MotionEvent event, float pressedSize, float normalSize) {
      switch(event.getAction()) {
      // Action 0 is ACTION_DOWN: a press shrinks the text to pressedSize.
      case 0:
         if(this.listener != null) {
            this.listener.onClose();
         }

         textView.setTextSize(0, pressedSize);
         break;
      // ACTION_UP and ACTION_CANCEL restore normalSize.
      case 1:
      case 3:
         if(this.listener != null) {
            this.listener.onOpen();
         }

         textView.setTextSize(0, normalSize);
         break;
      case 2:
         // Moving outside the view restores the normal text size
         if(event.getAction() == 2 && !isInside((int)event.getRawX(), (int)event.getRawY(), group)) {
            if(this.listener != null) {
               this.listener.onOpen();
            }

            textView.setTextSize(0, normalSize);
            return false;
         }
      }

      return false;
   }
}
