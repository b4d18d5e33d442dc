/*
 * Small badge: a corner-cut background with a centred white label showing the general_new string
 * in the bold app font at tiny text size. Every constructor builds the same content.
 */
package se.brisatra.quizkampen.views;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import ads2.CornerCutDrawable;

import se.brisatra.quizkampen.es.lite.R;

public class NotificationView extends FrameLayout 
{

	public NotificationView(Context context) {
		super(context);
		init(context);
	}
	
	public NotificationView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}
	
	public NotificationView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}
	
	private void init(Context context)
	{
		// Converts 2 dp to pixels, rounded to nearest. At density 1.5 this is 3.0 + 0.5, truncated
		// to 3; at 2.625 it is 5.25 + 0.5, truncated to 5.
		int dp = (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, context.getResources().getDisplayMetrics()) + 0.5f);
		setBackgroundDrawable(new CornerCutDrawable(dp));

        TextView textView = new TextView(context);
        textView.setText(context.getResources().getString(R.string.general_new));
        // getDimension already returns pixels, hence COMPLEX_UNIT_PX; the cast drops any fraction.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int)context.getResources().getDimension(R.dimen.qk_tiny_text_size));
        textView.setTextColor(Color.WHITE);
        textView.setTypeface(CustomFontTextView.loadTypeface(String.format("fonts/%s", context.getString(R.string.font_name_bold)), context));

		FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
		layoutParams.gravity = Gravity.CENTER;
		addView(textView, layoutParams);
	}
}
