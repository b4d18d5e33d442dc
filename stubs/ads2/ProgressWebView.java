// Stand-in for AdColony's web view with a progress bar: keeps the progress it is given.
package ads2;

import android.content.Context;
import android.webkit.WebView;

class ProgressWebView extends WebView {
    static boolean busy;
    int progress;

    ProgressWebView(Context context) {
        super(context);
    }

    void setProgress(int progress) {
        this.progress = progress;
    }
}
