/*
 * Delayed task posted by AdRefresher that reloads the stored ad request through a weakly held
 * loader.
 */
package ads2;

import java.lang.ref.WeakReference;

final class RefreshTask3 implements Runnable {
    private WeakReference adLoaderRef;
    private AdRefresher refresher;

    RefreshTask3(AdRefresher adRefresher, WeakReference weakReference) {
        this.refresher = adRefresher;
        this.adLoaderRef = weakReference;
    }

    @Override
    public final void run() {
        // Cleared before the loader check, so a new refresh can be scheduled even when the loader
        // has been collected and nothing loads.
        this.refresher.refreshScheduled = false;
        AdLoader adLoader = (AdLoader) this.adLoaderRef.get();
        if (adLoader != null) {
            adLoader.loadAd(this.refresher.adRequest);
        }
    }

}
