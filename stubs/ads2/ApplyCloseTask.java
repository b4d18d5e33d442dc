// Stand-in for Amazon's task that shows the already laid-out close button.
package ads2;

import android.view.View;

final class ApplyCloseTask implements Runnable {
    private final CloseButtonController controller;

    ApplyCloseTask(CloseButtonController controller) {
        this.controller = controller;
    }

    @Override
    public void run() {
        if (controller.closeButton != null) {
            controller.closeButton.setVisibility(View.VISIBLE);
        }
    }
}
