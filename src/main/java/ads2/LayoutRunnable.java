package ads2;

import com.millennialmedia.internal.AppContext;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

/**
 * @class LayoutRunnable
 *
 * Adds BannerAd view to view hierarchy.
 */
final class LayoutRunnable implements Runnable {
    private ViewCallback owner;

    /**
     * Constructs a new LayoutRunnable.
     *
     * @param v ViewCallback.
     */
    LayoutRunnable(ViewCallback v) {
        this.owner = v;
    }

    /**
     * Replaces the banner's layout in the ad container with a new one and sets up the ad view
     * in it, sized 320x50 dp when a placement is set, else to the container's size.
     */
    @Override
    public final void run() {
        if (this.owner.banner.layout != null) {
            // Any earlier layout is removed first so that the container never holds two ad
            // layouts.
            this.owner.banner.container.removeView(this.owner.banner.layout);
        }

        this.owner.banner.layout = new RelativeLayout(this.owner.banner.container.getContext());
        // The value -1 is MATCH_PARENT, so the new layout fills the container.
        this.owner.banner.container.addView(
            this.owner.banner.layout,
            new ViewGroup.LayoutParams(-1, -1)
        );

        // With a placement the ad gets a fixed 320x50 dp size, converted to pixels by screen
        // density, for example 640x100 px at a density of 2. Without one it takes the container's
        // current pixel size, which is 0 if the container has not been laid out yet.
        this.owner.layout.setupLayout(
            this.owner.banner.layout,
            this.owner.banner.state.placement != null ? (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                320,
                AppContext.get().getResources().getDisplayMetrics()
            ) : this.owner.banner.container.getWidth(),
            this.owner.banner.state.placement != null ? (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                50,
                AppContext.get().getResources().getDisplayMetrics()
            ) : this.owner.banner.container.getHeight()
        );
    }
}
