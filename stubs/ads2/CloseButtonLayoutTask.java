// Stand-in for Amazon's close-button layout task: adds a close button of the given size to the ad's parent view.
package ads2;

import android.widget.FrameLayout;
import android.widget.ImageButton;

final class CloseButtonLayoutTask extends AsyncUtils.BillingRequest<Void, Void, Void> {
    private final CloseButtonController controller;
    private final int size;

    CloseButtonLayoutTask(CloseButtonController controller, int touchSize, boolean refresh, ScreenCorner corner, int buttonSize) {
        this.controller = controller;
        this.size = touchSize;
    }

    @Override
    protected Void doInBackground(Void... params) {
        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
        if (controller.parentView != null) {
            controller.closeButton = new ImageButton(controller.parentView.getContext());
            controller.parentView.addView(controller.closeButton, new FrameLayout.LayoutParams(size, size));
        }
    }
}
