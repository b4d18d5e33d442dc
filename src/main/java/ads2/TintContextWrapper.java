/*
 * Context wrapper whose resources report every non-null drawable they load to a DrawableTracker
 * obtained for this context. wrap does not wrap a context that is already wrapped, and
 * getResources builds the tracking resources once and then reuses them.
 */
package ads2;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;

public final class TintContextWrapper extends ContextWrapper {
    private TintResources resources;

    static final class TintResources extends ResourcesWrapper {
        private final DrawableTracker tracker;

        public TintResources(Resources target, DrawableTracker tracker) {
            super(target);
            this.tracker = tracker;
        }

        @Override
        public final Drawable getDrawable(int id) {
            Drawable drawable = super.getDrawable(id);
            if (drawable != null) {
                // Tracking happens on every call, including repeated loads of the same id.
                this.tracker.track(id, drawable);
            }
            return drawable;
        }
    }

    @Override
    public final Resources getResources() {
        if (this.resources == null) {
            // Created lazily, so the base resources are read from the wrapped context only on the
            // first request and then cached.
            this.resources = new TintResources(super.getResources(), DrawableTracker.forContext(this));
        }
        return this.resources;
    }

    public static Context wrap(Context baseContext) {
        return baseContext instanceof TintContextWrapper ? baseContext : new TintContextWrapper(baseContext);
    }

    private TintContextWrapper(Context base) {
        super(base);
    }
}
