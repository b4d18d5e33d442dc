/*
 * Receives image-loader callbacks for a score dot's picture dialog; only a finished load acts,
 * putting the bitmap into the target view, while start and failure do nothing.
 */
package ads2;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

 final class ImageLoadCallback implements ImageCallback {
    private ScoreDot owner;

    ImageLoadCallback(ScoreDot scoreDot) {
        this.owner = scoreDot;
    }

    @Override
    public final void onLoadStarted() {
    }

    @Override
    public final void onLoadFailed(String message) {
    }

    @Override
    public final void onImageLoaded(View view, Bitmap bitmap) {
        ImageView iv = (ImageView) view;
        iv.setImageBitmap(bitmap);
    }
}
