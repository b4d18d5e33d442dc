// Stand-in for Play services' adapter-less mediation holder: without Play services its engine never loads, so every request fails.
package ads2;

import android.util.Log;

final class MediationOwner {
    static final class ErrorLogger {
        void logError(String adUnitId) {
            Log.w("Ads", "Mediation request failed for ad unit " + adUnitId);
        }
    }

    static final class PendingRequest {
        boolean cancelled;

        void start(AdResultCallback<MediationAd> onReady, ErrorCallback onError) {
            if (!cancelled) {
                onError.onError();
            }
        }

        void cancel() {
            cancelled = true;
        }
    }

    static final class RequestFactory {
        PendingRequest createRequest() {
            return new PendingRequest();
        }
    }

    static final ErrorLogger logger = new ErrorLogger();
    static final RequestFactory factory = new RequestFactory();
    PendingRequest adRequest;
}
