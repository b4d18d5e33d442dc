/*
 * Builds the image creative: an ImageView holding the response bitmap and wired to an
 * ImageClickListener. It sets the container's background from the media's color and then adds the
 * view so that it fills the container.
 */
package ads2;

import android.widget.FrameLayout;
import android.widget.ImageView;

final class ImageViewCreator implements Runnable {
    final ImageLoader owner;
    private Http.HttpResponse response;

    ImageViewCreator(ImageLoader imageLoader, Http.HttpResponse httpResponse) {
        owner = imageLoader;
        response = httpResponse;
    }

    public final void run() {
        ImageView imageView = new ImageView(owner.owner.getContext());
        imageView.setImageBitmap(response.bitmap);
        imageView.setOnClickListener(new ImageClickListener(this));
        // -1 is MATCH_PARENT, used for both width and height.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(-1, -1);
        owner.owner.container.setBackgroundColor(VideoAdPresenter.getBackgroundColor(owner.owner.model.media));
        owner.owner.container.addView(imageView, layoutParams);
    }
}
