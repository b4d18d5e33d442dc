/*
 * Passes the body of a UrlLoader's response to that loader's callback through setContent.
 * UrlLoader posts it only for non-blank 200 bodies.
 */
package ads2;

final class ContentSetter implements Runnable {
    private UrlLoader owner;
    private Http.HttpResponse response;

    ContentSetter(UrlLoader urlLoader, Http.HttpResponse httpResponse) {
        owner = urlLoader;
        response = httpResponse;
    }

    public final void run() {
        owner.callback.setContent(response.body);
    }
}
