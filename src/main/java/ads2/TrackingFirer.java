/*
 * Fires each non-blank URL in the media's url list with one Http.fetch per URL, in list order.
 * Blank entries are skipped.
 */
package ads2;

import java.util.ArrayList;

final class TrackingFirer implements Runnable {
    private AdCreative.Media data;
    private VideoAdPresenter.Slot owner;

    TrackingFirer(VideoAdPresenter.Slot slot, AdCreative.Media media) {
        owner = slot;
        data = media;
    }

    public final void run() {
        for (String str : (ArrayList<String>) data.urls) {
            if (!StringUtil.isBlank(str)) {
                Http.fetch(str);
            }
        }
    }
}
