// Stand-in for Amazon's interstitial notifier task (run on the main thread): a hook.
package ads2;

final class AdExpiredNotifier implements Runnable {
    final InterstitialAd2 ad;

    AdExpiredNotifier(InterstitialAd2 ad) {
        this.ad = ad;
    }

    @Override
    public void run() {
    }
}
