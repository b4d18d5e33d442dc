/*
 * Image-load callback that puts a loaded bitmap into an ImageView inside a FrameLayout, sizing the
 * view and its corner radius from the container bounds and the PlayerRound flags. Only
 * onImageLoaded acts; load start and failure are ignored. When isSurrendered is set, the image is
 * scaled into a centered box that keeps the bitmap's aspect ratio. Otherwise the container
 * background is removed and the view takes the whole maxWidth by maxHeight area.
 */
package ads2;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.view.Gravity;

public final class PopupImageLoadCallback implements ImageCallback {
   private Context context;
   private FrameLayout container;
   private int maxWidth;
   private int maxHeight;
   private PlayerRound style;

   public PopupImageLoadCallback(Context context, FrameLayout container, int maxWidth, int maxHeight, PlayerRound style) {
      this.context = context;
      this.container = container;
      this.maxWidth = maxWidth;
      this.maxHeight = maxHeight;
      this.style = style;
   }

   public final void onLoadStarted() {
   }

   public final void onLoadFailed(String message) {
   }

   public final void onImageLoaded(View view, Bitmap bitmap) {
      ViewGroup group = this.container;
      int width = this.maxWidth;
      int height = this.maxHeight;
      ImageView imageView = (ImageView)view;
      PlayerRound round = this.style;
      imageView.setImageBitmap(bitmap);
      int bitmapWidth = bitmap.getWidth();
      int bitmapHeight = bitmap.getHeight();
      float containerWidth = (float)width;
      // The radius comes from the width alone: for width 400, innerWidth is about 383.2, half the
      // difference is 8.4, and the radius is 1.5 times that, about 12.6.
      float innerWidth = -0.35000002F * containerWidth / -0.36531985F;
      float cornerRadius = 1.5F * ((containerWidth - innerWidth) / 2.0F);
      float aspect = (float)bitmapHeight / bitmapWidth;
      ImageView.ScaleType scaleType = ImageView.ScaleType.FIT_XY;
      // Starts at the bitmap's size with centered gravity; width and height are overwritten
      // further down on both paths.
      FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(bitmapWidth, bitmapHeight);
      params.gravity = Gravity.CENTER;
      if(round.isSurrendered) {
         float scaledWidth;
         float scaledHeight;
         // First round: landscape images get 70% of the width and are shrunk to the height cap if
         // too tall, while portrait images take the height cap directly. A 300x200 bitmap in
         // 400x300 gives 280x186, which is under the 284.6 cap.
         if(round.isFirst) {
            if(bitmapWidth >= bitmapHeight) {
               scaledWidth = width * 0.7F;
               scaledHeight = scaledWidth * aspect;
               if(scaledHeight > height * 0.94871795F) {
                  scaledHeight = height * 0.94871795F;
                  scaledWidth = scaledHeight / aspect;
               }
            } else {
               scaledHeight = height * 0.94871795F;
               scaledWidth = scaledHeight / aspect;
            }
         } else {
            // Other rounds: half the width, or the height cap when the image is portrait or too
            // tall. A 200x200 bitmap in 400x300 starts at 200x200 and is capped to 160x160.
            scaledWidth = width * 0.5F;
            scaledHeight = scaledWidth * aspect;
            if(bitmapWidth < bitmapHeight || scaledHeight > height * 0.53333336F) {
               scaledHeight = height * 0.53333336F;
               scaledWidth = scaledHeight / aspect;
            }
         }

         height = (int)scaledHeight;
         width = (int)scaledWidth;
         // The last round gets square corners; other rounds get half the radius.
         if(round.isLast) {
            cornerRadius = 0.0F;
         } else {
            cornerRadius /= 2.0F;
         }
      } else {
         group.setBackgroundDrawable(null);
         // These MATCH_PARENT values are replaced below by maxWidth and maxHeight, because width
         // and height keep their initial values on this path.
         params = new FrameLayout.LayoutParams(-1, -1);
      }

      params.width = width;
      params.height = height;
      imageView.setId(52522);
      imageView.setScaleType(scaleType);
      // Replaces the plain bitmap set above with a rounded drawable that uses the computed radius.
      imageView.setImageDrawable(new RoundedBitmapDrawable(bitmap, (int)cornerRadius));
      imageView.setLayoutParams(params);
   }
}
