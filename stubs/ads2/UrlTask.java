// Stand-in for Play services' URL ping task: its runnable fetches the URL once.
package ads2;

import android.content.Context;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

final class UrlTask {
    final Runnable runnable;

    UrlTask(Context context, String version, String url) {
        runnable = () -> {
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                connection.getResponseCode();
                connection.disconnect();
            } catch (IOException | RuntimeException e) {
                // A failed ping is dropped.
            }
        };
    }
}
