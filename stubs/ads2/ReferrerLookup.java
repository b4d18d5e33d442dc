// Stand-in for the tag manager's install-referrer store: the app store's install broadcast never comes here, so no referrer is known.
package ads2;

import android.content.Context;

final class ReferrerLookup {

    private ReferrerLookup() {
    }

    /** The install referrer, or only its given component when one is named; null when unknown. */
    static String lookup(Context context, String component) {
        return null;
    }
}
