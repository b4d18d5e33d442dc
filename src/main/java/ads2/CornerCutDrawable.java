/*
 * Fills its bounds with a red rounded rectangle whose corner size is 20% of the height. It reports
 * equal padding on all four sides from the constructor inset. The path is rebuilt on each bounds
 * change, and draw only fills it.
 */
package ads2;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

/**
 * Style: Rounded rect whose corner size follows its height.
 */
public final class CornerCutDrawable extends Drawable {

  private Paint paint;
  private Path path;

  private float ratio = 0.2f;
  private int inset;

  public CornerCutDrawable(int inset) {

    this.inset = inset;
    this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    paint.setColor(0xffff0000);
  }

  @Override
  public final boolean getPadding(Rect padding) {

    // Padding only moves the view's content inward; the path still covers the whole bounds.
    padding.set(inset, inset, inset, inset);

    return true;
  }

  @Override
  protected final void onBoundsChange(Rect bounds) {
    super.onBoundsChange(bounds);

    int width = bounds.width();
    int height = bounds.height();

    // The corner depends on height alone and is not clamped. For example, 300x50 bounds give a
    // corner of (int)(50 * 0.2) = 10 whatever the width.
    int cut = (int) (height * ratio);

    this.path = new Path();

    this.path.moveTo(cut, 0);
    this.path.lineTo(width - cut, 0);

    // Top right corner
    this.path.quadTo(width, 0, width, cut);
    this.path.lineTo(width, height - cut);

    // Bottom right corner
    this.path.quadTo(width, height, width - cut, height);
    this.path.lineTo(cut, height);

    // Bottom left corner
    this.path.quadTo(0, height, 0, height - cut);
    this.path.lineTo(0, cut);

    // Top left corner
    this.path.quadTo(0, 0, cut, 0);

    this.path.close();
  }

  @Override
  public final void draw(Canvas canvas) {
    canvas.drawPath(this.path, this.paint);
  }

  @Override
  public final void setAlpha(int alpha) {
  }

  @Override
  public final void setColorFilter(ColorFilter cf) {
  }

  @Override
  public final int getOpacity() {
    return PixelFormat.TRANSLUCENT;
  }
}
