// Stand-in for AdColony's network state checks, read from the connectivity service of the context it was given.
package ads2;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

final class NetworkStatus {
    static Context context;

    private NetworkStatus() {
    }

    private static NetworkInfo active() {
        if (context == null) {
            return null;
        }
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return manager == null ? null : manager.getActiveNetworkInfo();
    }

    static boolean isOnline() {
        NetworkInfo info = active();
        return info != null && info.isConnected();
    }

    static boolean isWifi() {
        NetworkInfo info = active();
        return isOnline() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    static boolean isCell() {
        NetworkInfo info = active();
        return isOnline() && info.getType() == ConnectivityManager.TYPE_MOBILE;
    }
}
