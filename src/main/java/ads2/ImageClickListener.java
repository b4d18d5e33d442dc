/*
 * Handles a click on the image creative. It reports the click on the presenter, then, when the
 * model is non-null, hands a ClickTrackingRunnable to MainThread.runInBackground to fire the click
 * trackers.
 */
package ads2;

import android.view.View;

final class ImageClickListener implements View.OnClickListener {
    final ImageViewCreator owner;

    ImageClickListener(ImageViewCreator imageViewCreator) {
        owner = imageViewCreator;
    }

    public final void onClick(View view) {
        VideoAdPresenter.reportClick(owner.owner.owner);
        if (!StringUtil.isBlank(owner.owner.owner.model.clickThrough)) {
            StringUtil.normalize(owner.owner.owner.model.clickThrough);
        }
        if (owner.owner.owner.model != null) {
            MainThread.runInBackground(new ClickTrackingRunnable(this));
        }
    }
}
