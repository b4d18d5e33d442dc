/*
 * Relays ad events to an AdListener2 and logs the resize and expiry events at debug level without
 * forwarding them. The public constructor supplies a fresh AsyncUtils callback, and the private
 * one stores it, keeps the listener and builds a logger of its own.
 */
package ads2;

import android.graphics.Rect;

import com.amazon.device.ads.AdLayout;

public class AdEventReporter {
  private static final String TAG = AdEventReporter.class.getSimpleName();
  private final AdListener2 listener;
  private final AdsLogger logger;
  public final AsyncUtils.AsyncCallback listenerAux;

  protected AdListener2 getListener() {
    return this.listener;
  }

  public void onAdResized(AdLayout adLayout, Rect rect) {
    this.logger.log(false, AdsLogger.LogLevel.DEBUG, "Ad listener called - Ad Resized.", null);
  }

  public void onAdExpired(InterstitialAd2 interstitialAd2) {
    this.logger.log(false, AdsLogger.LogLevel.DEBUG, "Ad listener called - Ad Expired.", null);
  }

  public AdEventReporter(AdListener2 listener) {
    this(listener, AsyncUtils.createCallback());
  }

  private AdEventReporter(AdListener2 listener, AsyncUtils.AsyncCallback asyncCallback) {
    this.listener = listener;
    this.listenerAux = asyncCallback;

    String tag = TAG;
    LogSettings2 settings = new LogSettings2();
    AdsLogger logger = new AdsLogger(settings);

    // The tag becomes "AmazonMobileAds AdEventReporter", since TAG is the class's simple name.
    logger.settings.setTag("AmazonMobileAds " + tag);

    this.logger = logger;
  }
}
