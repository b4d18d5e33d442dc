/*
 * Stops playback on the callback's presenter and then shows its end card, in that order.
 */
package ads2;

public final class DismissRunnable2 implements Runnable {
    private VideoAdPresenter.Callback owner;

    public DismissRunnable2(VideoAdPresenter.Callback callback) {
        owner = callback;
    }

    public final void run() {
        VideoAdPresenter.stopPlayback(owner.presenter);
        VideoAdPresenter.showEndCard(owner.presenter);
    }
}
