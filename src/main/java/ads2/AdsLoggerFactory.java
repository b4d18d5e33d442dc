/*
 * Builds an AdsLogger on a fresh LogSettings2 whose tag is the caller's tag after a fixed prefix.
 */
package ads2;

public final class AdsLoggerFactory {

    public static AdsLogger createAdsLogger(String tag) {
        LogSettings2 logSettings = new LogSettings2();
        AdsLogger adsLogger = new AdsLogger(logSettings);
        adsLogger.settings.setTag("AmazonMobileAds " + tag);
        return adsLogger;
    }
}
