/*
 * Draws a white bubble with rounded corners and a triangular notch hanging below its body. The
 * path is rebuilt on every bounds change, and draw only fills it. The notch height equals the
 * constructor size and is reported as bottom padding, so content stays inside the body.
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
 * Bubble drawable with a notch below its body.
 */
public final class BubbleDrawable extends Drawable {

  /**
   * Fractions of the width: the notch base runs from 0.34 to 0.44 of the width and its tip sits at
   * 0.32, so the notch leans left.
   */
  private float leftNotch = 0.34f;
  private float rightNotch = 0.44f;
  private float tipNotch = 0.32f;
  private float cornerRatio = 0.15f;

  private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
  private Path path;

  private int notchHeight;
  private int size;

  public BubbleDrawable(int size) {
    this.paint.setColor(0xffffffff);
    this.size = size;
    this.notchHeight = size;
  }

  @Override
  public final boolean getPadding(Rect padding) {
    padding.set(0, 0, 0, notchHeight);
    return true;
  }

  @Override
  protected final void onBoundsChange(Rect bounds) {
    super.onBoundsChange(bounds);

    int width = bounds.width();
    int height = bounds.height() - notchHeight;

    int corner = (int) (width * cornerRatio);

    // The corner is capped at half the width and half the body height. For example, 200x100 bounds
    // with notch 20 give a body height of 80 and a corner of min(30, 100, 40) = 30.
    corner = Math.min(Math.min(corner, width / 2), Math.min(corner, height / 2));

    this.path = new Path();

    this.path.moveTo(corner, 0);
    this.path.lineTo(width - corner, 0);

    // Top right corner
    this.path.quadTo(width, 0, width, corner);
    this.path.lineTo(width, height - corner);

    // Bottom right corner
    this.path.quadTo(width, height, width - corner, height);

    // The bottom edge is traced right to left, so the notch sits between the bottom-right and
    // bottom-left corners.
    this.path.lineTo(width * rightNotch, height);
    this.path.lineTo(width * tipNotch, height + notchHeight);
    this.path.lineTo(width * leftNotch, height);

    this.path.lineTo(corner, height);

    // Bottom left corner
    this.path.quadTo(0, height, 0, height - corner);
    this.path.lineTo(0, corner);

    // Top left corner
    this.path.quadTo(0, 0, corner, 0);

    this.path.close();
  }

  @Override
  public final void draw(Canvas canvas) {
    // Relies on onBoundsChange having built the path first.
    canvas.drawPath(this.path, this.paint);
  }

  /**
   * Alpha and color filters are not applied; the paint stays opaque white.
   */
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
