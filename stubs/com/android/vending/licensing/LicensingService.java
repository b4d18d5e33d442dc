// Stand-in for the app store's licensing service, a host that cannot be had here: it always refuses.
package com.android.vending.licensing;

public final class LicensingService {

    public static final int NOT_LICENSED = 0x1;

    /** Receives the service's answer; signed data and signature are null when it refuses. */
    public interface ResultListener {
        void verifyLicense(int responseCode, String signedData, String signature);
    }

    private LicensingService() {
    }

    public static void checkLicense(long nonce, String packageName, ResultListener listener) {
        listener.verifyLicense(NOT_LICENSED, null, null);
    }
}
