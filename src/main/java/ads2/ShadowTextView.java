/*
 * Auto-fit text view styled as centered, single-line, white bold text with a soft drop shadow,
 * measured slightly wider than its text needs.
 */
package ads2;

import android.content.Context;
import android.os.Build;
import android.view.View;
import android.view.Gravity;

import se.brisatra.quizkampen.views.CustomFontTextView;
import se.brisatra.quizkampen.views.FeoAutoFitTextView2;

public final class ShadowTextView extends FeoAutoFitTextView2 {
   private int styleIndex;

   public ShadowTextView(Context context, int styleIndex) {
      super(context);
      this.setGravity(Gravity.CENTER);
      this.setTextColor(-1);
      this.setMaxLines(1);
      // The shadow offset is 2dp down with a 0.5dp blur, scaled by screen density; at density 2
      // that is 4 px and 1 px.
      float shadowDy = 2.0F * this.getContext().getResources().getDisplayMetrics().density;
      float shadowRadius = 0.5F * this.getContext().getResources().getDisplayMetrics().density;
      // -16777216 is opaque black, passed to ViewUtils.applyAlpha with 0.3.
      int shadowColor = ViewUtils.applyAlpha(-16777216, 0.3F);
      this.setShadowLayer(shadowRadius, 0.0F, shadowDy, shadowColor);
      String fontPath = "fonts/" + context.getString(se.brisatra.quizkampen.es.lite.R.string.font_name_bold);
      this.setTypeface(CustomFontTextView.loadTypeface(fontPath, context));
      this.styleIndex = styleIndex;
      if(Build.VERSION.SDK_INT >= 14) {
         // Layer type 1 is software rendering, and it is set only on API 14 and up.
         this.setLayerType(1, null);
      }

   }

   protected final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
      super.onMeasure(widthMeasureSpec, heightMeasureSpec);
      int measuredWidth = this.getMeasuredWidth();
      // Adds 5% to the measured width, rounded down, so 200 px becomes 210 px; the height is
      // unchanged.
      int extraWidth = (int)((float)measuredWidth * 0.05F);
      this.setMeasuredDimension(measuredWidth + extraWidth, this.getMeasuredHeight());
   }
}
