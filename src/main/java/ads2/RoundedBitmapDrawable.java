/*
 * Draws a bitmap stretched to fill the drawable's bounds, with rounded corners. The bitmap is
 * wrapped in a shader, onBoundsChange rescales that shader to the current size, and draw fills a
 * rounded rectangle with it.
 */
package ads2;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;

/** 
 * A Drawable that will let us round the corners of a bitmap.
 */
public final class RoundedBitmapDrawable extends Drawable {
  
  private Paint paint;
  private float radius;
  private RectF bounds = new RectF();
  private RectF bitmapRect;
  private BitmapShader shader;
  private int unusedIndex;
  
  public RoundedBitmapDrawable(Bitmap bitmap, int radius) {
    this.radius = radius;
    unusedIndex = 0;
    shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
    bitmapRect = new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight());
    paint = new Paint();
    paint.setAntiAlias(true);
    paint.setShader(shader);
  }
  
  @Override
  protected void onBoundsChange(Rect bounds) {
    super.onBoundsChange(bounds);
    this.bounds.set(0, 0, bounds.width(), bounds.height());
    Matrix localMatrix = new Matrix();
    // FILL scales each axis on its own, so a 100x50 bitmap in 200x200 bounds is scaled by 2 across
    // and 4 down.
    localMatrix.setRectToRect(bitmapRect, this.bounds, Matrix.ScaleToFit.FILL);
    shader.setLocalMatrix(localMatrix);
  }

  @Override
  public void draw(Canvas canvas) {
    canvas.drawRoundRect(bounds, radius, radius, paint);
  }
  
  @Override
  public int getOpacity() {
    // Reported as translucent because the pixels outside the rounded corners are left undrawn.
    return PixelFormat.TRANSLUCENT;
  }

  @Override
  public void setAlpha(int alpha) {
    // Alpha and the color filter go to the one shared paint, so they apply to every later draw.
    paint.setAlpha(alpha);
  }

  @Override
  public void setColorFilter(ColorFilter filter) {
    paint.setColorFilter(filter);
  }
  
}
