// Stand-in for Amazon's browser helper: opens the URL in an external browser.
package ads2;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

final class BrowserUtils {
    static void openInBrowser(String url, Context context) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
