/*
 * On a true network-check result, fires the presenter's creativeView trackers. A false result, or
 * a null or empty event map, fires nothing.
 */
package ads2;

import java.util.List;

final class CreativeViewListener implements NetworkMonitor.NetworkListener {
    private VideoAdPresenter owner;

    CreativeViewListener(VideoAdPresenter videoAdPresenter) {
        owner = videoAdPresenter;
    }

    public final void onResult(boolean result) {
        if (result && owner.model.events != null && !owner.model.events.isEmpty()) {
            List event = (List) owner.model.events.get(AdCreative.Event.creativeView);
            VideoAdPresenter.fireTrackers(owner, event);
        }
    }
}
