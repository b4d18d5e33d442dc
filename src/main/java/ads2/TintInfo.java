/*
 * Plain mutable holder for a tint color list, a blend mode and two boolean flags, with no logic.
 */
package ads2;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;

public final class TintInfo {
    public boolean hasTint;
    public PorterDuff.Mode tintMode;
    public boolean hasTintMode;
    public ColorStateList tintList;
}
