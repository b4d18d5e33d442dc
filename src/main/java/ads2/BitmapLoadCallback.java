/*
 * Implements an image-load callback that casts the target view to ImageView and shows the loaded
 * bitmap in it; the load-started and load-failed events are ignored, and the stored activity is
 * not read by any method.
 */
package ads2;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

final class BitmapLoadCallback implements ImageCallback {
    private ReportQuestionActivity activity;

    BitmapLoadCallback(ReportQuestionActivity owner) {
        activity = owner;
    }

    @Override
    public final void onLoadStarted() {
    }

    @Override
    public final void onImageLoaded(View view, Bitmap bitmap) {
        ((ImageView) view).setImageBitmap(bitmap);
    }

    @Override
    public final void onLoadFailed(String str) {
    }
}
