// Stand-in for Amazon's interstitial show task: a hook.
package ads2;

final class AdShowTask implements Runnable {
    final AdEventReporter reporter;
    final InterstitialAd2 ad;
    final AdRequestResult result;

    AdShowTask(AdEventReporter reporter, InterstitialAd2 ad, AdRequestResult result) {
        this.reporter = reporter;
        this.ad = ad;
        this.result = result;
    }

    @Override
    public void run() {
    }
}
