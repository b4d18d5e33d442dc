/*
 * Two counters, both zero until set, copied into a Bundle under requested and shown.
 */
package ads2;

import android.os.Bundle;

/** One ad slot of the session: how many ads it requested and showed, for the signals. */
public final class AdInfo2 {
    int requested;
    int shown;

    public final Bundle toBundle() {
        Bundle bundle = new Bundle();
        bundle.putInt("requested", requested);
        bundle.putInt("shown", shown);
        return bundle;
    }
}
