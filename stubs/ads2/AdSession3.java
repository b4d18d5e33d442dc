// Stand-in for Amazon's ad controller: state, views, metrics and listeners of one ad; no ad is ever loaded.
package ads2;

import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

class AdSession3 extends Controller {
    final AdsLogger logger = AdsLoggerFactory.createAdsLogger("AdController");
    final AdMetrics metrics = new AdMetrics();
    final AdMetrics reporter = metrics;
    final List<SdkEventListener> sdkEventListeners = new ArrayList<>();
    final List<AdConfig> errors = new ArrayList<>();
    AdState2 lifecycleState = AdState2.READY_TO_LOAD;
    AdListener3 listener;
    AdViewHolder adViewHolder;
    ViewGroup parentView;
    boolean modal;
    DisplayMode displayMode = new DisplayMode();
    CloseHelper closeHelper;
    Updater updater;
    Collector collector;

    AdSession3() {
        state = AdState2.READY_TO_LOAD;
    }

    final class CloseHelper {
        int status() {
            return state == AdState2.EXPANDED ? 0 : 1;
        }
    }

    final class Updater {
        void start() {
        }

        void start(com.amazon.device.ads.ViewUtils event) {
        }
    }

    final class Collector {
        void add(AdConfig error) {
            errors.add(error);
        }
    }

    AdViewHolder getAdViewHolder() {
        return adViewHolder;
    }

    AdViewHolder getView() {
        return adViewHolder;
    }

    void fireEvent(EventHolder event) {
    }

    void display() {
        state = AdState2.SHOWING;
    }

    void release() {
        state = AdState2.DESTROYED;
        lifecycleState = AdState2.DESTROYED;
    }

    void complete() {
    }
}
