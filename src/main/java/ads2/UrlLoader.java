/*
 * Fetches a URL and, only when the response code is 200 and the body is non-blank, posts a
 * ContentSetter that hands the body to the callback. Any other response is dropped without notice.
 */
package ads2;

final class UrlLoader implements Runnable {
    final VideoAdPresenter.Callback callback;
    private String url;
    private VideoAdPresenter owner;

    UrlLoader(VideoAdPresenter videoAdPresenter, String str, VideoAdPresenter.Callback callback) {
        owner = videoAdPresenter;
        url = str;
        this.callback = callback;
    }

    public final void run() {
        Http.HttpResponse response = Http.fetch(url);
        if (response.code == 200 && !StringUtil.isBlank(response.body)) {
            MainThread.post(new ContentSetter(this, response));
        }
    }
}
