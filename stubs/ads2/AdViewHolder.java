// Stand-in for Amazon's ad container view: holds the ad view wrapper and the close button's controller.
package ads2;

import android.content.Context;
import android.widget.FrameLayout;

class AdViewHolder extends FrameLayout {
    final AdViewWrapper wrapper = new AdViewWrapper();
    CloseButtonController closeButtonController;

    AdViewHolder(Context context) {
        super(context);
    }

    void setViewLayoutParams(int width, int height, int gravity) {
        setLayoutParams(new FrameLayout.LayoutParams(width, height, gravity));
    }

    void updateExpanded() {
    }
}
