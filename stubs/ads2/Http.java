// Stand-in for the video ad SDK's HTTP helper: fetches a URL and keeps its body, text and decoded bitmap.
package ads2;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

final class Http {
    private static final Map<String, HttpResponse> cache = new HashMap<>();

    static final class HttpResponse {
        int code;
        String body;
        String text;
        Bitmap bitmap;
        File file;
    }

    private Http() {
    }

    static HttpResponse fetch(String url) {
        HttpResponse response = new HttpResponse();
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            response.code = connection.getResponseCode();
            try (InputStream in = connection.getInputStream()) {
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                in.transferTo(bytes);
                byte[] data = bytes.toByteArray();
                response.body = new String(data, StandardCharsets.UTF_8);
                response.text = response.body;
                response.bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
            }
        } catch (IOException | RuntimeException e) {
            response.code = -1;
        }
        return response;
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
