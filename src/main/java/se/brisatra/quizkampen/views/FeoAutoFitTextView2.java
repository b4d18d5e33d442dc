/*
 * Picks the largest pixel text size at which the whole text fits the padded area and line limit.
 * The fit is redone whenever text, typeface, line limit, maximum size or view size changes. Each
 * change calls refitText, which measures with a copy of the paint, binary-searches through
 * findBestSize, applies the result and tells an optional listener. The result stays in
 * fittedTextSize; setFittedTextSize applies a known size without measuring.
 */
package se.brisatra.quizkampen.views;

import android.content.Context;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

import se.brisatra.quizkampen.es.lite.R;

/**
 * Text view that shrinks its text size until the text fits its bounds.
 */
public class FeoAutoFitTextView2 extends TextView {
	
	// Interface for resize notifications
	public interface TextSizeListener {
		public void onTextSizeChanged(int textSize);
	}
	
	// Off screen paint for measuring
	private TextPaint workPaint;
	// Various text view properties
	private int maxLines = -1;
	private float lineSpacingMultiplier = 1.0f;
	private float lineSpacingAdd = 0.0f;
	/**
	 * When not -1, this replaces the available height as the search bound, so sizes run up to this
	 * value minus one.
	 */
	private int maxSizeLimit = -1;
	private RectF measuredRect;
	/**
	 * Left and top stay 0; onSizeChanged sets right and bottom to the size inside the padding.
	 */
	private RectF availableRect;
	public int fittedTextSize;
	
	private TextSizeListener textSizeListener;
	
	public FeoAutoFitTextView2(final Context context, final AttributeSet attrs,
			final int defStyle) {
		super(context, attrs, defStyle);
		init();
	}
	
	public FeoAutoFitTextView2(final Context context, final AttributeSet attrs) {
		super(context, attrs);
		init();
	}
	
	public FeoAutoFitTextView2(final Context context) {
		super(context);
		init();
	}
	
	private void init() {
		final Context context = getContext();
		setTypeface(CustomFontTextView.loadTypeface(
				String.format("fonts/%s", context.getString(R.string.font_name)),
				context));
		availableRect = new RectF();
		measuredRect = new RectF();
		
		refitText();
	}
	
	@Override
	public void setTypeface(final Typeface tf) {
		super.setTypeface(tf);
		refitText();
	}
	
	@Override
	public void setMaxLines(final int maxlines) {
		super.setMaxLines(maxlines);
		maxLines = maxlines;
		refitText();
	}
	
	@Override
	public int getMaxLines() {
		// Returns the tracked limit, where -1 means no limit.
		return maxLines;
	}
	
	@Override
	public void setSingleLine(final boolean singleLine) {
		super.setSingleLine(singleLine);
		maxLines = singleLine ? 1 : -1;
		refitText();
	}
	
	@Override
	public void setLines(final int lines) {
		super.setLines(lines);
		maxLines = lines;
		refitText();
	}
	
	@Override
	protected void onSizeChanged(final int w, final int h, final int oldw,
			final int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		// Only a real size change triggers a refit. Example: a 300 × 100 view with 10 px padding
		// on every side gives a 280 × 80 area.
		if ((w != oldw) || (h != oldh)) {
			availableRect.right = w - getPaddingRight() - getPaddingLeft();
			availableRect.bottom = h - getPaddingBottom() - getPaddingTop();
			refitText();
		}
	}
	
	@Override
	public void setText(final CharSequence text, final BufferType type) {
		super.setText(text, type);
		refitText();
	}
	
	public void setMaxSize(final int size) {
		maxSizeLimit = size;
		refitText();
	}
	
	private void refitText() {
		// These overrides can run from TextView's own constructor before init() creates the rects,
		// hence the null check. A view not yet measured has no area and is skipped.
		if (availableRect == null || availableRect.width() <= 0
				|| availableRect.height() <= 0) {
			return;
		}
		int targetHeight;
		
		if (TextUtils.isEmpty(getText())) {
			return;
		}
		
		// Measuring uses a copy so that resizing it never touches the paint used for drawing.
		workPaint = new TextPaint(getPaint());
		
		targetHeight = maxSizeLimit == -1 ? (int) availableRect.height()
				: maxSizeLimit;
		
		// Get the required text size
		fittedTextSize = findBestSize(targetHeight);
		
		// The listener fires only when the whole-pixel size actually changes.
		final int oldTextSize = (int) getTextSize();
		super.setTextSize(TypedValue.COMPLEX_UNIT_PX, fittedTextSize);
		if (textSizeListener != null && oldTextSize != fittedTextSize) {
			textSizeListener.onTextSizeChanged(fittedTextSize);
		}
	}
	
	/**
	 * Applies the size as given, without fitting and without notifying the listener.
	 */
	public final void setFittedTextSize(int size) {
		fittedTextSize = size;
		super.setTextSize(TypedValue.COMPLEX_UNIT_PX, fittedTextSize);
	}
	
	private int findBestSize(int targetHeight) {
		int lastBest = 2;
		int lowerBound = 2;
		// The search covers sizes 2 to target height minus one.
		int upperBound = targetHeight - 1;
		
		// Binary search
		while (lowerBound <= upperBound) {
			// The search assumes no larger size fits where a smaller one failed. It ends with
			// lastBest equal to upperBound, the largest size that fitted. Example: with target 40
			// it searches 2..39; if 20 fits and 30 fails, the range narrows to 21..29. If even 2
			// fails, the result is 1. A target of 2 or less skips the loop and returns 2.
			final int textSize = lowerBound + (upperBound - lowerBound) / 2;
			workPaint.setTextSize(textSize);
			
			final String text = getText().toString();
			// Lines wrap at the available width using the view's line spacing multiplier.
			final StaticLayout desired = new StaticLayout(text, workPaint,
					(int) availableRect.width(), Layout.Alignment.ALIGN_NORMAL,
					lineSpacingMultiplier, 0.0f, true);
			final int result;
			
			// Too many lines means the text does not fit
			if (getMaxLines() == -1 || desired.getLineCount() <= getMaxLines()) {
				measuredRect.bottom = desired.getHeight();
				int maxWidth = -1;
				// Measure total span of all lines (some could be shorter!!)
				for (int i = 0; i < desired.getLineCount(); i++) {
					if (maxWidth < desired.getLineWidth(i)) {
						maxWidth = (int) desired.getLineWidth(i);
					}
				}
				measuredRect.right = maxWidth;
				
				measuredRect.offsetTo(0, 0);
				// The text fits only when the layout height and the widest line both lie inside
				// the available area; equal edges count as inside.
				result = (availableRect).contains(measuredRect) ? -1 : 1;
			} else {
				result = 1;
			}
			
			if (result < 0) {
				lastBest = lowerBound;
				lowerBound = textSize + 1;
			} else if (result > 0) {
				upperBound = textSize - 1;
				lastBest = upperBound;
			} else {
				return textSize;
			}
		}
		
		return lastBest;
	}
	
	/**
	 * Sets a {@link TextSizeListener} that will fire events when the view's
	 * text size changes.
	 */
	public void setTextSizeListener(final TextSizeListener listener) {
		textSizeListener = listener;
	}
	
}
