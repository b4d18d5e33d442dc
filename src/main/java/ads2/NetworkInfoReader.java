/*
 * Computes a network-type label once, in the constructor, from the connectivity service's active
 * network. The label is "Wifi" for Wi-Fi and the numeric subtype for any other network. It is "0"
 * when no network info is obtained. The result is stored in the package-visible networkType field.
 */
package ads2;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;

class NetworkInfoReader {
    private static final String TAG;
    String networkType;
    private final AdsLogger logger;
    private ConnectivityManager connectivityManager;

    static {
        TAG = NetworkInfoReader.class.getSimpleName();
    }

    public NetworkInfoReader(AdsContext ads2AdsContext) {
        new AdsLoggerFactory();
        String tag = TAG;
        LogSettings2 logWriter = new LogSettings2();
        AdsLogger adsLogger = new AdsLogger(logWriter);
        adsLogger.settings.setTag("AmazonMobileAds " + tag);
        this.logger = adsLogger;
        Object object0 = ads2AdsContext.appContext.getSystemService("connectivity");
        this.connectivityManager = ((ConnectivityManager)object0);
        NetworkInfo networkInfo0 = null;
        try {
            // A null service skips the query, so the label falls through to "0".
            if(this.connectivityManager != null) {
                networkInfo0 = this.connectivityManager.getActiveNetworkInfo();
            }
        }
        catch(SecurityException securityException0) {
            // A SecurityException is logged at debug level and handled as if there were no active
            // network.
            this.logger.log(false, AdsLogger.LogLevel.DEBUG, "Unable to get active network information: %s", new Object[]{securityException0});
        }
        if(networkInfo0 != null) {
            // Type 1 is ConnectivityManager.TYPE_WIFI
            if(networkInfo0.getType() == 1) {
                this.networkType = "Wifi";
                return;
            }
            // A subtype of 13, for example, becomes "13".
            this.networkType = Integer.toString(networkInfo0.getSubtype());
            return;
        }
        this.networkType = Integer.toString(0);
    }
}
