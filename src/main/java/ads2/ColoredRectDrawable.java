/*
 * A ShapeDrawable that fills its rectangle with one fixed colour. onDraw ignores the paint passed
 * in and draws with a copy of the default paint that carries that colour.
 */
package ads2;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RectShape;
import android.graphics.drawable.shapes.Shape;

public final class ColoredRectDrawable extends ShapeDrawable {
	private final Paint fillPaint = new Paint (this.getPaint ());

	public ColoredRectDrawable (RectShape r, int color) {
		super (r);
		fillPaint.setColor (color);
	}

	@Override
	protected final void onDraw (Shape shape, Canvas canvas, Paint paint) {
		shape.draw (canvas, fillPaint);
	}
}
