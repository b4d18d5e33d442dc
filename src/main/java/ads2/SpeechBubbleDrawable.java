/*
 * Draws a white rounded body with a symmetric triangular arrow centered beneath it, using two
 * paths rebuilt on each bounds change. The size value sets the arrow's height, the width of its
 * base and the bottom padding. Body and arrow use separate paints, and arrowPaint, unlike the body
 * paint, is package-visible.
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
 * Speech bubble drawable with a centered arrow below its body.
 */
public final class SpeechBubbleDrawable extends Drawable {

  private boolean flagged = false;
  private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
  Paint arrowPaint;

  private float cornerRatio = 0.3f;

  private Path bodyPath;
  private Path arrowPath;

  private int arrowWidth;
  private int size;

  public SpeechBubbleDrawable(int size) {
    this.paint.setColor(0xffffffff);

    this.arrowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    this.arrowPaint.setColor(0xffffffff);

    this.size = size;
    this.arrowWidth = size;
  }

  @Override
  public final boolean getPadding(Rect padding) {
    padding.set(0, 0, 0, size);
    return true;
  }

  @Override
  protected final void onBoundsChange(Rect bounds) {
    super.onBoundsChange(bounds);

    int width = bounds.width();
    int height = bounds.height() - size;
    int corner;
    // The corner follows the body height and is then capped at half the width and half the height.
    // For example, 200x70 bounds with size 10 give a body height of 60 and a corner of min(18,
    // 100, 30) = 18.
    corner = (int) (height * cornerRatio);
    corner = Math.min(Math.min(corner, width / 2), Math.min(corner, height / 2));
    this.bodyPath = new Path();
    this.bodyPath.moveTo(corner, 0);
    this.bodyPath.lineTo(width - corner, 0);
    this.bodyPath.quadTo(width, 0, width, corner);
    this.bodyPath.lineTo(width, height - corner);
    this.bodyPath.quadTo(width, height, width - corner, height);
    this.bodyPath.lineTo(corner, height);
    this.bodyPath.quadTo(0, height, 0, height - corner);
    this.bodyPath.lineTo(0, corner);
    this.bodyPath.quadTo(0, 0, corner, 0);
    this.bodyPath.close();
    this.arrowPath = new Path();
    // With width 200 and size 10, the base spans x 95 to 105 at y 60 and the tip is at (100, 70),
    // the bottom of the bounds; integer division trims odd sizes.
    this.arrowPath.moveTo((width / 2) - arrowWidth / 2, height);
    this.arrowPath.lineTo(width / 2, height + size);
    this.arrowPath.lineTo(width / 2 + arrowWidth / 2, height);
    this.arrowPath.close();
  }

  @Override
  public final void draw(Canvas canvas) {
    // The arrow is drawn second, over the body's bottom edge.
    canvas.drawPath(this.bodyPath, this.paint);
    canvas.drawPath(this.arrowPath, this.arrowPaint);
  }

  /**
   * Neither alpha nor color filters reach either paint.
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
