/*
 * Edit text that always gets the rounded-corner background and the regular app font, whichever
 * constructor builds it. The typeface comes from CustomFontTextView's shared cache, keyed by
 * "fonts/" plus the font name string.
 */
package se.brisatra.quizkampen.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

import se.brisatra.quizkampen.es.lite.R;

public class CustomFontEditText extends EditText
{
	public CustomFontEditText(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		this.setBackgroundResource(R.drawable.edittext_rounded_corners);
		final Context ctx = this.getContext();
		this.setTypeface(CustomFontTextView.loadTypeface(String.format("fonts/%s", ctx.getString(R.string.font_name_regular)), ctx));
	}
	
	public CustomFontEditText(Context context)
	{
		super(context);
		this.setBackgroundResource(R.drawable.edittext_rounded_corners);
		final Context ctx = this.getContext();
		this.setTypeface(CustomFontTextView.loadTypeface(String.format("fonts/%s", ctx.getString(R.string.font_name_regular)), ctx));
	}
	
}
