// Stand-in for Millennial Media's HTTP client: GET and POST over HttpURLConnection; a response handler may read the body stream.
package ads2;

import android.graphics.Bitmap;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

class HttpClient2 {
    interface ResponseHandler {
        void handleResponse(BufferedInputStream bis, HttpResponse response);
    }

    static final class HttpResponse {
        int code;
        String body;
        String text;
        Bitmap bitmap;
        File file;
    }

    static HttpResponse get(String url) {
        return request(url, null, null, new IoUtils.StringDecoder());
    }

    static HttpResponse post(String url, String data, String contentType) {
        return request(url, data, contentType, new IoUtils.StringDecoder());
    }

    static HttpResponse request(String url, String data, String contentType, ResponseHandler handler) {
        HttpResponse response = new HttpResponse();
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            if (data != null) {
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", contentType);
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(data.getBytes(StandardCharsets.UTF_8));
                }
            }
            response.code = connection.getResponseCode();
            try (BufferedInputStream in = new BufferedInputStream(connection.getInputStream())) {
                handler.handleResponse(in, response);
            }
            response.body = response.text;
        } catch (IOException | RuntimeException e) {
            response.code = -1;
        }
        return response;
    }
}
