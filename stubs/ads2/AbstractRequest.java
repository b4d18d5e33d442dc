// Stand-in for an ad SDK's HTTP request: sends to the URL with its method on a background thread and tells the callback.
package ads2;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

public abstract class AbstractRequest implements Runnable {
    final ContextHolder contextHolder;
    final String key;
    final String url;
    final RequestCallback callback;
    final HttpMethod method;

    protected AbstractRequest(ContextHolder contextHolder, String key, String url, RequestCallback callback, HttpMethod method) {
        this.contextHolder = contextHolder;
        this.key = key;
        this.url = url;
        this.callback = callback;
        this.method = method;
    }

    @Override
    public void run() {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setRequestMethod(method.name());
            int code = connection.getResponseCode();
            if (code / 100 == 2) {
                callback.onResponse(new String(connection.getInputStream().readAllBytes()));
            } else {
                callback.onError(code);
            }
        } catch (IOException | RuntimeException e) {
            callback.onError(-1);
        }
    }
}
