// Stand-in for the support library's drawable wrapper: the framework's DrawableWrapper.
package ads2;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.DrawableWrapper;

class WrappedDrawable extends DrawableWrapper {
    WrappedDrawable(Drawable drawable) {
        super(drawable);
    }
}
