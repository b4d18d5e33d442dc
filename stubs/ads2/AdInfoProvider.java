// Stand-in for the tag manager's advertising-info provider: asks the Play services stand-in, which is never available.
package ads2;

import android.content.Context;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;

import java.io.IOException;

final class AdInfoProvider {
    private final Context context;
    AdvertisingIdClient.Info info;

    private AdInfoProvider(Context context) {
        this.context = context;
    }

    static AdInfoProvider create(Context context) {
        return new AdInfoProvider(context);
    }

    /** Fetches the advertising info again; when it cannot be had, no info is kept. */
    void refresh() {
        try {
            info = AdvertisingIdClient.getAdvertisingIdInfo(context);
        } catch (IOException | CodeException | ResultIntentException e) {
            info = null;
        }
    }
}
