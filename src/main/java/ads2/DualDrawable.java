/*
 * A LayerDrawable with a tinted mask under the shading; the layer order is fixed, so the shading
 * always draws on top.
 */
package ads2;

import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;

/**
 * Two layers: a shape mask filled with one colour, and the shading drawn over it as it is, so one
 * pair of images serves every theme colour.
 */
public final class DualDrawable extends LayerDrawable {

    public DualDrawable(Drawable mask, Drawable shading, int color) {
        super(new Drawable[] { fill(mask, color), shading });
    }

    private static Drawable fill(Drawable mask, int color) {
        // mutate gives the mask its own state, so the colour filter does not tint other drawables
        // loaded from the same resource.
        Drawable filled = mask.mutate();
        filled.setColorFilter(color, PorterDuff.Mode.SRC_IN);
        return filled;
    }
}
