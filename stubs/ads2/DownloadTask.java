// Stand-in for Millennial Media's download task: saves the URL's body to the file and tells the listener.
package ads2;

import java.io.File;
import java.io.IOException;

final class DownloadTask implements Runnable {
    private final File file;
    private final String url;
    private final IoUtils.DownloadListener listener;

    DownloadTask(File file, String url, IoUtils.DownloadListener listener) {
        this.file = file;
        this.url = url;
        this.listener = listener;
    }

    @Override
    public void run() {
        HttpClient2.HttpResponse response = HttpClient2.request(url, null, null, new IoUtils.FileSaver(file));
        if (listener == null) {
            return;
        }
        if (response.file != null) {
            listener.onDownloaded(response.file);
        } else {
            listener.onError(new IOException("Download failed: " + url));
        }
    }
}
