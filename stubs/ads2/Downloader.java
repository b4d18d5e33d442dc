// Stand-in for the video ad SDK's file downloader: only its listener is named.
package ads2;

import java.io.File;

final class Downloader {
    interface DownloadListener {
        void onDownloaded(File file);

        void onError(Throwable th);
    }
}
