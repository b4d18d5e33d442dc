// Stand-in for the support library's tint manager of a context: remembers the drawables loaded by id.
package ads2;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.SparseArray;

final class DrawableTracker {
    final SparseArray<Drawable> tracked = new SparseArray<>();

    static DrawableTracker forContext(Context context) {
        return new DrawableTracker();
    }

    void track(int id, Drawable drawable) {
        tracked.put(id, drawable);
    }
}
