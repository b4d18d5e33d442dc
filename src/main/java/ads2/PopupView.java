/*
 * Fixed-size framed button showing a single-line auto-fitting title and an optional subtitle, with
 * its height derived from the width and a size-type aspect ratio. The constructor lays out both
 * text views by fractions of the height and installs PopupTouchListener, which uses touchHandler
 * and RATIO to shrink the text while pressed. The three style methods apply the ViewUtils red,
 * blue or green button style to the title and, when present, the subtitle.
 */
package ads2;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.view.View;
import android.view.Gravity;

import se.brisatra.quizkampen.views.CustomFontTextView;
import se.brisatra.quizkampen.views.FeoAutoFitTextView2;

public class PopupView extends FrameLayout {
   public int width;
   public int height;
   public FeoAutoFitTextView2 titleView;
   protected FeoAutoFitTextView2 subtitleView;
   /**
    * Pressed text size as a fraction of the fitted size, read by PopupTouchListener.
    */
   static float RATIO = 0.85F;
   private final PopupTouchListener touchListener = new PopupTouchListener(this);
   /**
    * Built without a listener in the constructor, so touches only change text sizes.
    */
   PopupTouchHandler touchHandler;

   public PopupView(Context context, String title, String subtitle, int width, int backgroundResource, int sizeType, boolean boldTitle) {
      super(context);
      this.width = width;
      // Width divided by the aspect ratio ViewUtils.getAspectRatio returns; width 400 with ratio 2
      // gives height 200.
      this.height = (int)((float)width * (1.0F / ViewUtils.getAspectRatio(context, sizeType)));
      this.titleView = new FeoAutoFitTextView2(context);
      if(boldTitle) {
         FeoAutoFitTextView2 boldView = this.titleView;
         String boldFontPath = "fonts/" + context.getString(se.brisatra.quizkampen.es.lite.R.string.font_name_bold);
         boldView.setTypeface(CustomFontTextView.loadTypeface(boldFontPath, context));
      }

      this.titleView.setText(title);
      this.titleView.setSingleLine();
      this.titleView.setGravity(Gravity.CENTER);
      ViewUtils.applyStyle1(this.titleView, 1.0F);
      // The title area is half the height with a subtitle and 0.675 of it without one; both text
      // areas span 85% of the width.
      int titleHeight = (int)((float)this.height * 0.5F);
      int textWidth = (int)((float)width * 0.85F);
      if(subtitle == null) {
         titleHeight = (int)((float)this.height * 0.675F);
      }

      FrameLayout.LayoutParams titleParams = new FrameLayout.LayoutParams(textWidth, titleHeight);
      if(subtitle == null) {
         titleParams.gravity = Gravity.CENTER;
      } else {
         titleParams.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
         // The top margin is a quarter of the height, so with height 200 the title occupies 50 to
         // 150.
         titleParams.setMargins(0, titleHeight / 2, 0, 0);
      }

      this.addView(this.titleView, titleParams);
      if(subtitle != null) {
         this.subtitleView = new FeoAutoFitTextView2(context);
         this.subtitleView.setText(subtitle);
         this.subtitleView.setMaxLines(1);
         this.subtitleView.setGravity(Gravity.CENTER);
         ViewUtils.applyStyle1(this.subtitleView, 1.0F);
         FeoAutoFitTextView2 subtitleTextView = this.subtitleView;
         Context viewContext = this.getContext();
         String fontPath = "fonts/" + this.getContext().getString(se.brisatra.quizkampen.es.lite.R.string.font_name);
         subtitleTextView.setTypeface(CustomFontTextView.loadTypeface(fontPath, viewContext));
         // This is 0.3 of the height: with height 200 the subtitle is 60 tall and starts at 150,
         // directly under the title.
         int subtitleHeight = this.height - titleHeight - (int)((float)this.height * 0.2F);
         FrameLayout.LayoutParams subtitleParams = new FrameLayout.LayoutParams(textWidth, subtitleHeight);
         subtitleParams.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
         subtitleParams.setMargins(0, titleHeight + titleParams.topMargin, 0, 0);
         this.addView(this.subtitleView, subtitleParams);
      }

      this.touchHandler = new PopupTouchHandler();
      this.setOnTouchListener(this.touchListener);
      this.setBackgroundResource(backgroundResource);
   }

   public void setTitleText(String text) {
      this.titleView.setText(text);
   }

   public void setSubtitleText(String text) {
      // The subtitle view exists only when the constructor got a subtitle, so otherwise the text
      // is dropped.
      if(this.subtitleView == null) {
         return;
      }

      this.subtitleView.setText(text);
   }

   public final void enableAutoFit() {
      ViewUtils.applyRedButtonStyle(this.titleView);
      if(this.subtitleView != null) {
         ViewUtils.applyRedButtonStyle(this.subtitleView);
      }

   }

   public final void disableAutoFit() {
      ViewUtils.applyBlueButtonStyle((TextView)this.titleView);
      if(this.subtitleView != null) {
         ViewUtils.applyBlueButtonStyle((TextView)this.subtitleView);
      }

   }

   public final void refreshTextSize() {
      ViewUtils.applyGreenButtonStyle(this.titleView);
      if(this.subtitleView != null) {
         ViewUtils.applyGreenButtonStyle(this.subtitleView);
      }

   }
}
