// Stand-in for Play services' request to one mediation adapter class: with no adapter service it ends in "no fill" (code 3).
package ads2;

import android.content.Context;

import com.google.android.gms.ads.internal.client.AdRequestParcel;
import com.google.android.gms.ads.internal.client.AdSizeParcel;
import com.google.android.gms.ads.internal.util.client.VersionInfoParcel;

final class MediationRequest {
    final String className;

    MediationRequest(Context context, String className, MediationListener listener, MediationConfig config, MediationNetwork network,
            AdRequestParcel request, AdSizeParcel size, VersionInfoParcel version) {
        this.className = className;
    }

    ResultEnvelope execute(long timeoutMs) {
        return new ResultEnvelope(3);
    }
}
