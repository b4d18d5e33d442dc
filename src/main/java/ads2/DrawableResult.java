/*
 * Pairs a bitmap drawable with the URI it came from, exposing the drawable as a generic value
 * holder and the URI through the parent's getter.
 */
package ads2;

import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;

@Keep
public final class DrawableResult extends ImageResult {
   public final BitmapDrawable drawable;
   private final Uri uri;

   @Override
   public final ValueHolder toResult() {
      // Each call wraps the same drawable in a new holder.
      return new ValueHolder<>(this.drawable);
   }

   public DrawableResult(BitmapDrawable drawable, Uri uri) {
      this.drawable = drawable;
      this.uri = uri;
   }

   @Override
   public final Uri getUri() {
      return this.uri;
   }
}
