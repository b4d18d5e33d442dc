// Stand-in for the video ad SDK's view helper.
package ads2;

import android.view.View;

final class ViewUtil {
    private ViewUtil() {
    }

    static void hide(View view) {
        if (view != null) {
            view.setVisibility(View.GONE);
        }
    }
}
