// Stand-in for Play services' in-ad HTTP client: fetches a URL and parses the body as a JSON object, or gives null.
package ads2;

import org.json.JSONException;
import org.json.JSONObject;

final class HttpClient3 {
    JSONObject fetch(String url) {
        if (url == null) {
            return null;
        }
        Http.HttpResponse response = Http.fetch(url);
        try {
            return response.code == 200 && response.body != null ? new JSONObject(response.body) : null;
        } catch (JSONException e) {
            return null;
        }
    }
}
