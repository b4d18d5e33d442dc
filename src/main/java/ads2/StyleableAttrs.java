/*
 * Only the array is exposed; readers use the positions listed above, which must match the
 * generated attribute order.
 */
package ads2;

import se.brisatra.quizkampen.es.lite.R;

/**
 * The attributes of CustomFontTextView, read by index: 0 titleStyle1, 1 defaultOpacity,
 * 2 reserved (unread), 3 fontAsset.
 */
public final class StyleableAttrs {
    public static final int[] CustomFontTextView = R.styleable.CustomFontTextView;

    private StyleableAttrs() {
    }
}
