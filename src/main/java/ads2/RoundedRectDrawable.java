/*
 * Fills its bounds with a rounded rectangle of a fixed color and corner radius. Alpha and color
 * filters are passed to its paint.
 */
package ads2;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

/**
 * Draws a rounded rect drawable
 */
public final class RoundedRectDrawable extends Drawable {

  private int radius;
  private int color;
  private Paint paint;

  public RoundedRectDrawable(int radius, int color) {

    this.radius = radius;
    this.color = color;

    paint = new Paint();
    paint.setAntiAlias(true);
  }

  @Override
  public final void draw(Canvas canvas) {

    int height = getBounds().height();
    int width = getBounds().width();

    // Starts at 0,0 instead of the bounds' left and top, so the rectangle has the bounds' size
    // measured from the canvas origin.
    RectF rect = new RectF(0, 0, width, height);

    paint.setColor(color);
    paint.setStyle(Paint.Style.FILL);

    // The same radius is used on both axes.
    canvas.drawRoundRect(rect, radius, radius, paint);
  }

  @Override
  public final void setAlpha(int alpha) {
    paint.setAlpha(alpha);
  }

  @Override
  public final void setColorFilter(ColorFilter cf) {
    paint.setColorFilter(cf);
  }

  @Override
  public final int getOpacity() {
    return PixelFormat.TRANSLUCENT;
  }
}
