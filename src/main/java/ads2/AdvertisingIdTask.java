/*
 * Fetches the device advertising ID info and stores it in the shared AppContext.advertisingIdInfo
 * field, but only when Play services reports SUCCESS for AppContext.context; any caught failure is
 * logged and the field is not assigned.
 */
package ads2;

import com.millennialmedia.internal.AppContext;
import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;

import java.io.IOException;

final class AdvertisingIdTask implements Runnable {
	@Override
    public final void run() {
        if (GooglePlayServicesUtil.isGooglePlayServicesAvailable(AppContext.context)==ConnectionResult.SUCCESS) {
            try {
                // getAdvertisingIdInfo blocks while it contacts Play services and throws
                // IllegalStateException on the main thread, so this Runnable must run on a
                // background thread.
                AppContext.advertisingIdInfo = AdvertisingIdClient.getAdvertisingIdInfo(AppContext.context);

                new StringBuilder().append("AAID: ").append(AppContext.getAdvertisingId());
                Logger2.info(AppContext.TAG);
                new StringBuilder().append("Limit ad tracking enabled: ").append(AppContext.isLimitAdTrackingEnabled());
                Logger2.info(AppContext.TAG);
            } catch (IOException e) {
                Logger2.error(AppContext.TAG, e);
            } catch (CodeException e) {
                Logger2.error(AppContext.TAG, e);
            } catch (IllegalStateException e) {
                Logger2.error(AppContext.TAG, e);
            } catch (ResultIntentException e) {
                Logger2.error(AppContext.TAG, e);
            }
        }
    }
}
