/*
 * Finishes the ad on the callback's presenter through VideoAdPresenter.finishAd.
 */
package ads2;

public final class RelayRunnable implements Runnable {
    private VideoAdPresenter.Callback owner;

    public RelayRunnable(VideoAdPresenter.Callback callback) {
        owner = callback;
    }

    public final void run() {
        VideoAdPresenter.finishAd(owner.presenter);
    }
}
