/*
 * Fetches the slot's media URL through Http.fetchCached and, only on a non-null 200 response,
 * posts a BitmapSetter to apply the image.
 */
package ads2;

final class BitmapLoader implements Runnable {
    final VideoAdPresenter.Slot owner;

    BitmapLoader(VideoAdPresenter.Slot slot) {
        owner = slot;
    }

    public final void run() {
        Http.HttpResponse fetchCached = Http.fetchCached(owner.container.media.url);
        if (fetchCached != null && fetchCached.code == 200) {
            MainThread.post(new BitmapSetter(this, fetchCached));
        }
    }
}
