/*
 * run reads the URL stored under http_request in the request map and fetches JSON for it through
 * HttpClient3. It then posts an HttpResponseNotifier to AdHandlers.handler, which hands the
 * response to the listener from that handler's thread.
 */
package ads2;

import android.util.Log;

import java.util.HashMap;

import org.json.JSONObject;

final class HttpRequestTask implements Runnable {
    private HttpClient3 client;
    /**
     * Package-visible so that HttpResponseNotifier can reach the listener.
     */
    final AdRequestContext listener;
    private HashMap request;

    @Override
    public final void run() {
        Log.isLoggable("Ads", 3);
        String url = (String) this.request.get("http_request");
        JSONObject response = this.client.fetch(url);
        // A null response ends the task, and the listener is not notified.
        if (response == null) {
            return;
        }
        AdHandlers.handler.post(new HttpResponseNotifier(this, response));
    }

    HttpRequestTask(HttpClient3 httpClient3, HashMap hashMap, AdRequestContext adRequestContext) {
        this.client = httpClient3;
        this.request = hashMap;
        this.listener = adRequestContext;
    }
}
