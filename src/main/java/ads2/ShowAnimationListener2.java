/*
 * Animator listener that PopupManager attaches to a popup's slide-out animation; when the slide
 * ends it schedules the view's removal and reports onHidden.
 */
package ads2;

import com.nineoldandroids.animation.Animator;

final class ShowAnimationListener2 implements Animator.AnimatorListener {
   private RemoveViewRunnable runnable;
   private PopupManager.PopupEntry entry;
   private boolean dismissFlag;
   private PopupManager manager;

   ShowAnimationListener2(PopupManager manager, RemoveViewRunnable runnable, PopupManager.PopupEntry entry, boolean dismissFlag) {
      this.manager = manager;
      this.runnable = runnable;
      this.entry = entry;
      this.dismissFlag = dismissFlag;
   }

   public final void onAnimationStart(Animator animator) {
   }

   public final void onAnimationCancel(Animator animator) {
      // A cancelled dismissal drops the listener without calling onHidden.
      if(this.entry.callback != null && this.dismissFlag) {
         this.entry.callback = null;
      }

   }

   public final void onAnimationRepeat(Animator animator) {
   }

   public final void onAnimationEnd(Animator animator) {
      // The removal is posted to the manager's Handler instead of being run inside the animator
      // callback.
      this.manager.handler.post(this.runnable);
      if(this.entry.callback != null) {
         this.entry.callback.onHidden(this.dismissFlag);
         // Only a dismissal (true) detaches the listener; a popup that was merely covered keeps it
         // for when it returns.
         if(this.dismissFlag) {
            this.entry.callback = null;
         }
      }

   }
}
