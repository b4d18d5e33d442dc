/*
 * Pairs a slot with a request id and packs them into a Bundle under the keys slot and request_id,
 * returned as a Parcelable.
 */
package ads2;

import android.os.Bundle;
import android.os.Parcelable;

/** An ad waiting to be reported in the session's signals, with its slot and request id. */
public final class AdHolder {
    final String slot;
    final String requestId;

    public AdHolder(String slot, String requestId) {
        this.slot = slot;
        this.requestId = requestId;
    }

    public final Parcelable toParcelable() {
        Bundle bundle = new Bundle();
        bundle.putString("slot", slot);
        bundle.putString("request_id", requestId);
        return bundle;
    }
}
