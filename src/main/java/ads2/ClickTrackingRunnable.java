/*
 * Fires each non-blank click-tracking URL in the presenter's model, which it reaches through the
 * owner chain of the image click listener. Each URL gets one Http.fetch, and blank entries are
 * skipped.
 */
package ads2;

import java.util.ArrayList;

final class ClickTrackingRunnable implements Runnable {
    private ImageClickListener owner;

    ClickTrackingRunnable(ImageClickListener imageClickListener) {
        owner = imageClickListener;
    }

    public final void run() {
        for (String str : (ArrayList<String>) owner.owner.owner.owner.model.clickTracking) {
            if (!StringUtil.isBlank(str)) {
                Http.fetch(str);
            }
        }
    }
}
