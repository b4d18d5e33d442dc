/*
 * Wraps the ImageView that ImageLoader2 sets a loaded bitmap on and passes to the callback.
 */
package ads2;

import android.widget.ImageView;

/**
 * The image view a loaded question image goes into.
 */
public final class ImageViewTarget {
    private final ImageView view;

    public ImageViewTarget(ImageView view) {
        this.view = view;
    }

    public final ImageView getView() {
        return view;
    }
}
