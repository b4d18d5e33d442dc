/*
 * Fires the given Vast tracking URLs for a layout, with one Http.fetch per entry, skipping null
 * entries and blank URLs. In debug mode it logs the layout tag before each fetch.
 */
package ads2;

import ads2.video.Logger;
import java.util.List;

final class TrackingUrlFirer implements Runnable {
    private VideoAdLayout host;
    private List urls;

    TrackingUrlFirer(VideoAdLayout videoAdLayout, List urls) {
        this.host = videoAdLayout;
        this.urls = urls;
    }

    public final void run() {
        for (Vast.Url url : (List<Vast.Url>) urls) {
            if (url != null && !StringUtil.isBlank(url.url)) {
                if (Logger.isDebug()) {
                    String tag = VideoAdLayout.TAG;
                    new StringBuilder("Firing tracking url = ").append(url.url);
                    Logger.log(tag);
                }
                Http.fetch(url.url);
            }
        }
    }
}
