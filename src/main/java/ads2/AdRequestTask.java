/*
 * Fetches an ad playlist with a GET request on whatever thread runs it. AdLoader encodes the
 * parameters into the request URL and later parses the response body into a PlayList, which goes
 * to the callback's onPlayList. A failed encoding or an empty body goes to the callback listener's
 * onError instead.
 */
package ads2;

import com.millennialmedia.internal.AdController;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

final class AdRequestTask implements Runnable {
    private AdLoader loader;
    private Map params;
    private AdController.Callback callback;

    AdRequestTask(AdLoader loader, HashMap params, AdController.Callback callback) {
        this.loader = loader;
        this.params = params;
        this.callback = callback;
    }

    @Override
    public final void run() {
        String requestUrl = AdLoader.encodeParams(params);
        // A null from encodeParams ends the task here, so no request is sent.
        if (requestUrl == null) {
            AdController.Callback failedCallback = callback;
            new RuntimeException("Unable to create post request data");
            failedCallback.listener.onError();
            return;
        }

        if (Logger2.isEnabled()) {
            Logger2.log(AdLoader.TAG);
        }

        HttpClient2.HttpResponse response = HttpClient2.get(requestUrl);
        // A null or empty body counts as failure, so parsePlayList is only reached with text to
        // parse.
        if (TextUtils.isEmpty(response.body)) {
            AdController.Callback failedCallback = callback;
            new RuntimeException("Get request failed to get ad");
            failedCallback.listener.onError();
            return;
        }
        if (Logger2.isEnabled()) {
            String tag = AdLoader.TAG;
            new StringBuilder("Ad response content: ").append(response.body);
            Logger2.log(tag);
        }

        PlayList playList = AdLoader.parsePlayList(response.body);
        callback.onPlayList(playList);
    }
}
