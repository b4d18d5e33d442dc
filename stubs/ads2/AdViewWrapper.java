// Stand-in for Amazon's ad view wrapper: the ad's view and its back-key listener.
package ads2;

import android.view.View;

final class AdViewWrapper {
    View view;
    View.OnKeyListener backKeyListener;

    View getView() {
        return view;
    }
}
