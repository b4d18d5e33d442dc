/*
 * Handles a presenter's video download. A finished file is posted to a VideoUriSetter, which
 * starts playback. On an error it logs the throwable, hides the holder's layer view and dismisses
 * its inner layer.
 */
package ads2;

import ads2.video.Logger;
import java.io.File;

final class DownloadCallback implements Downloader.DownloadListener {
    final VideoAdPresenter owner;

    DownloadCallback(VideoAdPresenter videoAdPresenter) {
        owner = videoAdPresenter;
    }

    public final void onDownloaded(File file) {
        MainThread.post(new VideoUriSetter(this, file));
    }

    public final void onError(Throwable th) {
        Logger.log(VideoAdPresenter.TAG, th);
        VideoAdPresenter.Holder holder = owner.holder;
        ViewUtil.hide(holder.wrapper.layer.view);
        holder.wrapper.layer.inner.dismiss();
    }
}
