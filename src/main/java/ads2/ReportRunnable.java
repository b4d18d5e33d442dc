/*
 * Sends the holder's ad request URL and type to Tracker.track. It does nothing while the presenter
 * has no holder.
 */
package ads2;

final class ReportRunnable implements Runnable {
    private VideoAdPresenter owner;

    ReportRunnable(VideoAdPresenter videoAdPresenter) {
        owner = videoAdPresenter;
    }

    public final void run() {
        if (owner.holder != null) {
            AdRequest3.Request request = owner.holder.wrapper.layer.inner.info.request;
            Tracker.track(request.url, request.type);
        }
    }
}
