/*
 * Fetches the presenter model's media URL through Http.fetchCached and, only on a non-null 200
 * response, posts an ImageViewCreator to show the image.
 */
package ads2;

final class ImageLoader implements Runnable {
    final VideoAdPresenter owner;

    ImageLoader(VideoAdPresenter videoAdPresenter) {
        owner = videoAdPresenter;
    }

    public final void run() {
        Http.HttpResponse fetchCached = Http.fetchCached(owner.model.media.url);
        if (fetchCached != null && fetchCached.code == 200) {
            MainThread.post(new ImageViewCreator(this, fetchCached));
        }
    }
}
