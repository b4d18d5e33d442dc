// Stand-in for Google Play services' advertising-id client: Play services are never available here.
package com.google.android.gms.ads.identifier;

import android.content.Context;

import java.io.IOException;

import ads2.CodeException;
import ads2.ResultIntentException;

public class AdvertisingIdClient {

    public AdvertisingIdClient(Context context) {
    }

    public static Info getAdvertisingIdInfo(Context context) throws IOException, CodeException, ResultIntentException {
        // Always throws, where Play services' client returns the id when services are present.
        throw new CodeException(1);
    }

    public void start() throws IOException, CodeException, ResultIntentException {
        throw new CodeException(1);
    }

    public Info getInfo() throws IOException {
        throw new IOException("Not connected");
    }

    public void finish() {
    }

    public interface Info {

        String getId();

        boolean isLimitAdTrackingEnabled();
    }
}
