// Stand-in for Amazon's interstitial failure notifier task (run on the main thread): a hook.
package ads2;

final class AdErrorNotifier implements Runnable {
    final InterstitialAd2 ad;
    final AdConfig error;

    AdErrorNotifier(InterstitialAd2 ad, AdConfig error) {
        this.ad = ad;
        this.error = error;
    }

    @Override
    public void run() {
    }
}
