package ads2;

/**
 * @class PlayListCallback
 *
 * Plays ad from play list.
 */
public final class PlayListCallback implements PlayListLoader.PlayListListener {
    private BannerAd banner;
    private ads.Listener listener;

    /**
     * Constructs a new PlayListCallback.
     *
     * @param b BannerAd.
     * @param l Listener.
     */
    public PlayListCallback(BannerAd b, ads.Listener l) {
        this.banner = b;
        this.listener = l;
    }

    /**
     * Receives play list.
     *
     * Ignores the play list unless this listener is the banner's current one and the banner
     * is still loading a play list.
     *
     * @param playList Play list.
     */
    @Override
    public final void onPlayListLoaded(final PlayList playList) {
        synchronized (this) {
            // The check and the status change share one lock so that only one callback can move
            // the banner out of "loading_play_list"; a late or stale play list is dropped.
            boolean sameClients = this.banner.currentListener.key == this.listener.key;
            if (!sameClients || !this.banner.status.equals("loading_play_list")) {
                return;
            }
            this.banner.status = "play_list_loaded";
        }

        // The play list and analytics data are stored before startPlayList so that the playback it
        // starts can read them.
        this.banner.playList = playList;
        this.listener.data = Analytics.buildData(playList);
        this.banner.currentListener = this.listener;
        this.banner.startPlayList(this.listener);
    }

    /**
     * Handles play list loading failure by retrying initialization.
     */
    @Override
    public final void onPlayListError() {
        if (Logger2.isEnabled()) Logger2.log(BannerAd.tag());
        // A failed play list load has no retry limit here; each failure starts initialization
        // again.
        this.banner.init(this.listener);
    }
}
