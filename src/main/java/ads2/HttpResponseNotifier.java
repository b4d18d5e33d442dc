/*
 * Posted after a fetch returns non-null JSON. Delivers that response to the originating task's
 * listener as a fetchHttpRequestCompleted event.
 */
package ads2;

import android.util.Log;

import org.json.JSONObject;

final class HttpResponseNotifier implements Runnable {
    private HttpRequestTask task;
    private JSONObject response;

    @Override
    public final void run() {
        this.task.listener.dispatchEvent("fetchHttpRequestCompleted", this.response);
        Log.isLoggable("Ads", 3);
    }

    HttpResponseNotifier(HttpRequestTask httpRequestTask, JSONObject jSONObject) {
        this.task = httpRequestTask;
        this.response = jSONObject;
    }
}
