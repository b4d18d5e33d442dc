/*
 * Text view whose font and styling come from custom XML attributes. It also owns the process-wide
 * typeface cache that other views use through loadTypeface.
 */
package se.brisatra.quizkampen.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

import java.util.HashMap;

import ads2.StyleableAttrs;
import ads2.ViewUtils;

public class CustomFontTextView extends TextView
{
	
	/**
	 * Keyed by full asset path, so each font file is loaded once per process and kept for its
	 * lifetime.
	 */
	private static final HashMap<String, Typeface> fontCache = new HashMap<String, Typeface>();
	
	public CustomFontTextView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		// Layout editor previews skip attribute reading and font loading.
		if (isInEditMode())
			return;
		
		final TypedArray arr = context.obtainStyledAttributes(attrs, StyleableAttrs.CustomFontTextView);
		
		// Index 3 names the font asset, 0 selects title style 1 and 1 selects default opacity.
		// Title style wins when both are set.
		final String fontAssetName = arr.getString(3);
		final boolean isTitleStyle1 = arr.getBoolean(0, false);
		final boolean applyDefaultOpacity = arr.getBoolean(1, false);
		arr.recycle();
		
		if (fontAssetName != null)
			setTypeface(loadTypeface(String.format("fonts/%s", fontAssetName), context));
		if (isTitleStyle1)
			ViewUtils.applyStyle1(this, 1.0f);
		else if(applyDefaultOpacity)
			ViewUtils.applyDefaultOpacityStyle(this);
	}
	
	public static Typeface loadTypeface(final String typefaceName, final Context context)
	{
		Typeface font;
		
		// The lock makes check-then-create atomic, so two threads asking for the same path cannot
		// both create it.
		synchronized (CustomFontTextView.fontCache)
		{
			font = fontCache.get(typefaceName);
			
			if (font == null)
			{
				font = Typeface.createFromAsset(context.getAssets(), typefaceName);
				fontCache.put(typefaceName, font);
			}
		}
		
		return font;
	}
}
