package ads2;

/**
 * @class ViewCallback
 *
 * Banner view event callback.
 */
public final class ViewCallback implements AdLayout2.LayoutListener {
    final AdLayout2 layout;
    final BannerAd banner;
    private ads.Listener listener;
    private Analytics.Tracker tracker;

    /**
     * Constructs a new ViewCallback.
     *
     * @param banner BannerAd.
     * @param l Listener.
     * @param view Banner ad view.
     * @param t Tracker to record events.
     */
    ViewCallback(final BannerAd banner, ads.Listener l, final AdLayout2 view, Analytics.Tracker t) {
        this.banner = banner;
        this.listener = l;
        this.layout = view;
        this.tracker = t;
    }

    /**
     * Receives mounting instruction.
     *
     * Posts <LayoutRunnable> to main thread to add banner ad view to ad container, unless
     * another listener has become the banner's current one.
     */
    @Override
    public final void onLayoutReady() {
        synchronized (this) {
            // Both key and index must match, so a layout from an earlier play list entry of the
            // same client is not mounted.
            boolean sameClients = this.banner.currentListener.key == this.listener.key;
            sameClients = sameClients && this.banner.currentListener.index == this.listener.index;
            if (!sameClients) {
                return;
            }
        }

        // View changes must happen on the main thread, so mounting is posted there instead of
        // being run on the calling thread.
        MainThread.post(new LayoutRunnable(this));
    }

    /**
     * Notifies banner ad view has been loaded.
     *
     * Tracks the event and passes the listener to the banner.
     */
    @Override
    public final void onLoaded() {
        if (Logger2.isEnabled()) Logger2.log(BannerAd.tag());

        // The event is tracked with the play list data that PlayListCallback stored on this
        // listener.
        Analytics.track(this.listener.data, this.tracker);
        this.banner.onAdLoaded(listener);
    }

    /**
     * Notifies banner ad view has been clicked.
     *
     * Tracks click event.
     * Runs <handleClick>.
     */
    @Override
    public final void onClicked() {
        if (Logger2.isEnabled()) Logger2.log(BannerAd.tag());

        Analytics.trackClick(this.listener.data, this.tracker);
        BannerAd.handleClick(this.banner, this.listener);
    }

    /**
     * Notifies banner ad view has been dismissed.
     *
     * Tracks the event and passes the listener to the banner.
     */
    @Override
    public final void onDismissed() {
        if (Logger2.isEnabled()) Logger2.log(BannerAd.tag());

        // Dismissal is tracked and handed to the banner through the same path as a load,
        // onAdLoaded.
        Analytics.track(this.listener.data, this.tracker);
        this.banner.onAdLoaded(listener);
    }

    /**
     * Notifies new ad width and height.
     *
     * Runs <handleSizeChanged>.
     *
     * @param width New width.
     * @param height New height.
     */
    @Override
    public final void onSizeChanged(int width, int height) {
        // Every event is forwarded with this callback's own listener, not the banner's current
        // one.
        BannerAd.handleSizeChanged(this.banner, this.listener, width, height);
    }

    /**
     * Notifies new ad width and height to be animated.
     *
     * Runs <handleSizeChangedAnimated>.
     *
     * @param width New width.
     * @param height New height.
     * @param animate True to animate resize.
     */
    @Override
    public final void onSizeChanged(int width, int height, boolean animate) {
        BannerAd.handleSizeChangedAnimated(this.banner, this.listener, width, height, animate);
    }

    /**
     * Notifies ad has been expanded.
     *
     * Runs <handleExpanded>.
     */
    @Override
    public final void onExpanded() {
        BannerAd.handleExpanded(this.banner, this.listener);
    }

    /**
     * Notifies ad has been collapsed.
     *
     * Runs <handleCollapsed>.
     */
    @Override
    public final void onCollapsed() {
        BannerAd.handleCollapsed(this.banner, this.listener);
    }

    /**
     * Notifies ad has left the application.
     *
     * Runs <handleLeaveApp>.
     */
    @Override
    public final void onLeftApplication() {
        BannerAd.handleLeaveApp(this.banner, this.listener);
    }

    /**
     * Notifies ad has been closed.
     *
     * Runs <handleClosed>.
     */
    @Override
    public final void onClosed() {
        BannerAd.handleClosed(this.banner, this.listener);
    }
}
