// Stand-in for Millennial Media's inline ad adapter: lays its ad view out in the given layout; its listener hears the ad's events.
package ads2;

import android.view.ViewGroup;

abstract class AdLayout2 {
    interface LayoutListener {
        void onLayoutReady();

        void onLoaded();

        void onClicked();

        void onDismissed();

        void onSizeChanged(int width, int height);

        void onSizeChanged(int width, int height, boolean animate);

        void onExpanded();

        void onCollapsed();

        void onLeftApplication();

        void onClosed();
    }

    abstract void setupLayout(ViewGroup layout, int width, int height);
}
