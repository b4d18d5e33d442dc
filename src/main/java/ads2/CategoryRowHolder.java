/*
 * Caches one category row's name, value and bar views for reuse.
 */
package ads2;

import android.widget.LinearLayout;

import se.brisatra.quizkampen.views.CustomFontTextView;

public final class CategoryRowHolder {
    public CustomFontTextView nameView, valueView;
    public LinearLayout barLayout;
}
