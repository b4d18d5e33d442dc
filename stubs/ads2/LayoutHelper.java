// Stand-in for Play services' click-URL helper of an ad web view (AdContainer also names its layout watcher so): no URL is rewritten.
package ads2;

import android.content.Context;
import android.net.Uri;

final class LayoutHelper {
    final Object listener;

    LayoutHelper(Object listener) {
        this.listener = listener;
    }

    boolean handles(Uri uri) {
        return false;
    }

    Uri process(Uri uri, Context context) throws AdLoadException {
        return uri;
    }
}
