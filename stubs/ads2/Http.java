// Stand-in for the video ad SDK's HTTP helper: fetches a URL through HttpClient2, keeping its text and decoded bitmap; fetchCached keeps the answers that succeeded.
package ads2;

import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * fetch keeps the body as UTF-8 text and a decoded bitmap; fetchCached reuses answers stored by
 * URL and stores only those with code 200.
 */
final class Http extends HttpClient2 {
    private static final Map<String, HttpResponse> cache = new HashMap<>();

    private Http() {
    }

    static HttpResponse fetch(String url) {
        return request(url, null, null, (in, response) -> {
            try {
                byte[] data = in.readAllBytes();
                response.text = new String(data, StandardCharsets.UTF_8);
                response.bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        });
    }

    static HttpResponse fetchCached(String url) {
        synchronized (cache) {
            HttpResponse cached = cache.get(url);
            if (cached != null) {
                return cached;
            }
        }
        HttpResponse response = fetch(url);
        if (response.code == 200) {
            synchronized (cache) {
                cache.put(url, response);
            }
        }
        return response;
    }
}
