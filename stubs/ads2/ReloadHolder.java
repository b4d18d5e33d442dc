// Stand-in for Amazon's in-app browser: its web view, logger, URL handler and reloader.
package ads2;

import android.webkit.WebView;

final class ReloadHolder {
    final AdsLogger logger = AdsLoggerFactory.createAdsLogger("AmazonMobileAds Browser");
    final UrlHandler urlHandler = new UrlHandler();
    WebView webView;
    Reloader reloader;

    interface Reloader {
        void reload();
    }
}
