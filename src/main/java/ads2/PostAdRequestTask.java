/*
 * Fetches an ad playlist with a JSON POST on whatever thread runs it. Each step can stop the task:
 * the parameters must encode to post data, a base URL must be available, the response body must be
 * non-empty, and PostAdLoader must parse it into a PlayList. The first step that fails calls the
 * callback listener's onError and returns. A run that completes therefore reaches either onError
 * or onPlayList, once.
 */
package ads2;

import com.millennialmedia.internal.AdController;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

final class PostAdRequestTask implements Runnable {
    private PostAdLoader loader;
    private Map params;
    private AdController.Callback callback;

    PostAdRequestTask(PostAdLoader loader, HashMap params, AdController.Callback callback) {
        this.loader = loader;
        this.params = params;
        this.callback = callback;
    }

    @Override
    public final void run() {
        String postData = PostAdLoader.encodeParams(params);
        // Encoding comes before the base URL lookup, so a parameter map that cannot be encoded
        // fails without consulting BaseUrls.
        if (postData == null) {
            AdController.Callback failedCallback = callback;
            new RuntimeException("Unable to create post request data");
            failedCallback.listener.onError();
            return;
        }

        String baseUrl = BaseUrls.getBaseUrl();
        if (baseUrl == null) {
            AdController.Callback failedCallback = callback;
            new RuntimeException("Unable to determine base url for request");
            failedCallback.listener.onError();
            return;
        }

        // The request URL is the base URL followed directly by PostAdLoader.PATH with no separator
        // added, so any slash between them must come from one of the two values.
        String requestUrl = baseUrl.concat(PostAdLoader.PATH);

        if (Logger2.isEnabled()) {
            String tag = PostAdLoader.TAG;
            new StringBuilder("Request\n\turl: ").append(requestUrl).append("\n\tpost data: ").append(postData);
            Logger2.log(tag);
        }

        HttpClient2.HttpResponse response = HttpClient2.post(requestUrl, postData, "application/json");
        if (TextUtils.isEmpty(response.body)) {
            AdController.Callback failedCallback = callback;
            new RuntimeException("Post request failed to get ad");
            failedCallback.listener.onError();
            return;
        }
        if (Logger2.isEnabled()) {
            String tag = PostAdLoader.TAG;
            new StringBuilder("Response content:\n").append(response.body);
            Logger2.log(tag);
        }

        PlayList playList = PostAdLoader.parsePlayList(response.body);
        // Unlike the GET task, a null parse result is caught here rather than passed on to
        // onPlayList.
        if (playList == null) {
            AdController.Callback failedCallback = callback;
            new RuntimeException("Unable to get valid playlist");
            failedCallback.listener.onError();
            return;
        }

        callback.onPlayList(playList);
    }
}
