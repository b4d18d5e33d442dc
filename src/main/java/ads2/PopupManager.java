/*
 * Shows a stack of popup views over the current Activity's decor view, with a shared clickable
 * full-screen background that dismisses the top popup when tapped. show pushes a new entry and
 * slides it down from above, while the popup it covers slides off downward. dismiss pops the top
 * entry and slides it up and out, then brings the next one back up from below, or removes the
 * background once the stack is empty. The animation listeners report onShown, onHiding and
 * onHidden to each entry's PopupListener and remove slid-out views through the shared Handler. The
 * context must be an Activity, because it is cast to reach the decor and window manager.
 */
package ads2;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.PaintDrawable;
import android.graphics.drawable.shapes.RectShape;
import android.os.Build;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.FrameLayout;
import android.view.Gravity;

import com.nineoldandroids.view.ViewHelper;
import com.nineoldandroids.view.ViewPropertyAnimator;

import java.util.Iterator;
import java.util.Stack;

public final class PopupManager {
   /**
    * Bound to the Looper of the thread that constructs the manager; ShowAnimationListener2 posts
    * view removals to it.
    */
   Handler handler;
   public Stack<PopupEntry> popupStack;
   public Context context;
   public FrameLayout layout;
   private int screenHeight;
   private int screenWidth;
   private int margin;

   public PopupManager(Context context) {
      handler = new Handler();
      popupStack = new Stack<PopupEntry>();
      this.context = context;
      layout = new FrameLayout(context);
      layout.setClickable(true);
      layout.setBackgroundColor(this.context.getResources().getColor(se.brisatra.quizkampen.es.lite.R.color.popup_background));
      layout.setOnClickListener(new DismissClickListener(this));
      DisplayMetrics metrics = new DisplayMetrics();
      ((Activity)context).getWindowManager().getDefaultDisplay().getMetrics(metrics);
      screenWidth = metrics.widthPixels;
      screenHeight = metrics.heightPixels;
      // 25dp converted to pixels and rounded, so 50 px at density 2; it is the popup's final
      // distance from the top of the screen.
      margin = (int)(25.0F * context.getResources().getDisplayMetrics().density + 0.5F);
   }

   public final void showBackground() {
      GradientShaderFactory shaderFactory = new GradientShaderFactory(this);
      PaintDrawable drawable;
      (drawable = new PaintDrawable()).setShape(new RectShape());
      drawable.setShaderFactory(shaderFactory);
      layout.setBackgroundDrawable(drawable);
   }

   private void addCentered(PopupContainer view) {
      FrameLayout.LayoutParams params;
      (params = new FrameLayout.LayoutParams(-2, -2)).gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
      // Below API 11 there is no translation animation, so the top margin is set here; from API 11
      // on, animateIn supplies that offset as translationY instead.
      if(Build.VERSION.SDK_INT < 11) {
         params.setMargins(0, this.margin, 0, 0);
      }

      HighlightOverlay.addViewToDecor((Activity)this.context, view, params);
   }

   public final void show(PopupContainer view, PopupListener listener) {
      Iterator<PopupEntry> iterator = this.popupStack.iterator();

      PopupEntry entry;
      // Ignores a view that is already stacked or already has a parent, so the same view is never
      // added twice.
      while(iterator.hasNext()) {
         entry = iterator.next();
         if(entry.view.equals(view)) {
            return;
         }
      }

      if(view.getParent() != null) {
         return;
      }

      Activity activity;
      // The first popup also attaches the shared background beneath it. Later popups slide the
      // current top off downward without finishing it, so that entry can return on dismiss.
      if(this.popupStack.size() == 0) {
         FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(-1, -1);
         FrameLayout background = this.layout;
         activity = (Activity)this.context;
         HighlightOverlay.addViewToDecor(activity, background, params);
      } else if(this.popupStack.size() > 0) {
         entry = this.popupStack.peek();
         Direction direction = Direction.BOTTOM;
         this.animateOut(entry, direction, false);
      }

      entry = new PopupEntry(view, listener);
      this.popupStack.add(entry);
      // The new popup enters from above the screen.
      this.animateIn(entry, Direction.TOP);
   }

   public final void dismiss() {
      if(this.popupStack.size() != 0) {
         if(this.popupStack.size() > 0) {
            // The popped entry slides up and is marked finished, so its listener gets
            // onHidden(true) and is then dropped.
            PopupEntry removed = this.popupStack.pop();
            Direction outDirection = Direction.TOP;
            this.animateOut(removed, outDirection, true);
         }

         if(this.popupStack.size() == 0) {
            FrameLayout background = this.layout;
            Activity activity = (Activity)this.context;
            HighlightOverlay.removeViewFromDecor(activity, background);
         } else {
            PopupEntry top = this.popupStack.peek();
            Direction inDirection = Direction.BOTTOM;
            // The revealed entry's view was removed when it slid out, so animateIn attaches it
            // again and slides it up from below.
            this.animateIn(top, inDirection);
         }

      }
   }

   private void animateOut(PopupEntry entry, Direction direction, boolean finished) {
      float targetY;
      // The target is one screen height below or above the screen.
      if(direction == Direction.BOTTOM) {
         targetY = (float)this.screenHeight;
      } else {
         targetY = (float)(-this.screenHeight);
      }

      if(entry.callback != null) {
         entry.callback.onHiding();
      }

      // Below API 11 the view is removed at once and onHidden is called synchronously; from API 11
      // on, both happen when the 250 ms slide ends.
      if(Build.VERSION.SDK_INT < 11) {
         PopupContainer view = entry.view;
         Activity activity = (Activity)this.context;
         HighlightOverlay.removeViewFromDecor(activity, view);
         if(entry.callback != null) {
            entry.callback.onHidden(finished);
            if(finished) {
               entry.callback = null;
            }
         }

      } else {
         RemoveViewRunnable removeRunnable = new RemoveViewRunnable(entry.view);
         ViewPropertyAnimator.animate(entry.view).setDuration(250L).setListener(new ShowAnimationListener2(this, removeRunnable, entry, finished)).setInterpolator(new AccelerateDecelerateInterpolator()).translationY(targetY);
      }
   }

   private void animateIn(PopupEntry popupEntry, Direction direction) {
      float marginTop;
      if(direction == Direction.BOTTOM) {
         marginTop = (float)this.screenHeight;
      } else {
         marginTop = (float)(-this.screenHeight);
      }

      float top = (float)this.margin;
      // The view is added to the decor on every call, because animateOut removes it.
      this.addCentered(popupEntry.view);
      if(Build.VERSION.SDK_INT < 11) {
         popupEntry.view.setVisibility(View.VISIBLE);

         if(popupEntry.callback != null) {
            popupEntry.callback.onShown();
         }
      } else {
         // Placed one screen height off-screen before it is made visible, then animated to the top
         // margin.
         ViewHelper.setTranslationY(popupEntry.view, marginTop);
         popupEntry.view.setVisibility(View.VISIBLE);
         ViewPropertyAnimator.animate(popupEntry.view)
               .setDuration(250L)
               .setListener(new HideAnimationListener2(this, popupEntry))
               .setInterpolator(new AccelerateDecelerateInterpolator())
               .translationY(top);
      }
   }

   /**
    * Pairs a stacked view with its listener; the listener is set to null after a finishing hide,
    * so no later callbacks reach it.
    */
   final class PopupEntry {
      private PopupManager manager;
      public PopupManager.PopupListener callback;
      public PopupContainer view;

      public PopupEntry(PopupContainer view, PopupManager.PopupListener callback) {
         this.manager = PopupManager.this;
         this.view = view;
         this.callback = callback;
      }
   }

   /**
    * onHidden receives true when the popup was dismissed and false when it was only covered by a
    * newer popup.
    */
   public interface PopupListener {
      void onShown();

      void onHiding();

      void onHidden(boolean finished);
   }
}
