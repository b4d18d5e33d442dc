// Stand-in for Amazon's ad controller factory: makes a controller with an empty container view.
package ads2;

import android.app.Activity;

final class AdFactory {
    static AdSession3 create(Activity activity, AdDisplayMode2 mode) {
        AdSession3 session = new AdSession3();
        session.adViewHolder = new AdViewHolder(activity);
        return session;
    }

    static void release() {
    }
}
