package ads2;

/**
 * @class InitRunnable
 *
 * Retry initialization.
 */
public final class InitRunnable implements Runnable {
    private BannerAd banner;
    private ads.Listener listener;

    /**
     *
     * Constructs a new InitRunnable.
     *
     * @param banner BannerAd.
     * @param l Listener.
     */
    public InitRunnable(BannerAd banner, ads.Listener l) {
        this.banner = banner;
        this.listener = l;
    }

    /**
     * Retry initialization.
     */
    @Override
    public final void run() {
        // Logging only happens when it is enabled, so nothing is built when it is off.
        if (Logger2.isEnabled()) Logger2.log(BannerAd.tag());
        // Initialization runs again with the same listener that was given to the constructor.
        this.banner.init(this.listener);
    }
}
