/*
 * Listener for one image load: start and cancel have empty defaults, failure gets the url, success
 * gets the view and bitmap.
 */
package ads2;

import android.graphics.Bitmap;
import android.view.View;

/**
 * Told how a question image load goes: started, failed with the image's address, loaded into a
 * view, or cancelled. Start and cancel are optional for a listener.
 */
public interface ImageCallback {
    default void onLoadStarted() {
    }

    void onLoadFailed(String url);

    void onImageLoaded(View view, Bitmap bitmap);

    default void onLoadCancelled() {
    }
}
