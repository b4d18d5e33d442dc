/*
 * Copies two generated R.styleable values into constants: the attribute array and the height
 * attribute's index into it.
 */
package ads2;

import se.brisatra.quizkampen.es.lite.R;

/**
 * The action bar attributes read by {@link ActionBarMetrics}.
 */
public final class Styleable {
    public static final int[] ActionBar = R.styleable.ActionBar;
    public static final int ActionBar_height = R.styleable.ActionBar_height;

    private Styleable() {
    }
}
