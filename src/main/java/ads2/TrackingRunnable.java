/*
 * Fires the presenter's impression URLs and then the tracking URLs of each companion, with one
 * Http.fetch per non-blank URL. In debug mode it logs the tag before each fetch. Companions are
 * optional: a null companion list, or a companion without tracking URLs, is skipped.
 */
package ads2;

import ads2.video.Logger;
import java.util.ArrayList;

final class TrackingRunnable implements Runnable {
    private VideoAdPresenter owner;

    TrackingRunnable(VideoAdPresenter videoAdPresenter) {
        owner = videoAdPresenter;
    }

    public final void run() {
        for (String url : (ArrayList<String>) owner.impressions.urls) {
            if (!StringUtil.isBlank(url)) {
                if (Logger.isDebug()) {
                    Logger.log(VideoAdPresenter.TAG);
                }
                Http.fetch(url);
            }
        }
        // Impressions above are fired even when there are no companions.
        if (owner.companions != null) {
            for (AdCreative.Companion companion : (ArrayList<AdCreative.Companion>) owner.companions) {
                if (companion.trackingUrls != null) {
                    for (String url : (ArrayList<String>) companion.trackingUrls) {
                        if (!StringUtil.isBlank(url)) {
                            if (Logger.isDebug()) {
                                Logger.log(VideoAdPresenter.TAG);
                            }
                            Http.fetch(url);
                        }
                    }
                }
            }
        }
    }
}
