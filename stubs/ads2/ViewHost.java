// Stand-in for a support-library holder of a view.
package ads2;

import android.view.View;

final class ViewHost {
    View view;

    static View getView(ViewHost host) {
        return host.view;
    }
}
