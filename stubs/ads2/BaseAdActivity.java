// Stand-in for AdColony's full-screen ad activity base: its views and screen size.
package ads2;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

public class BaseAdActivity extends Activity {
    View adView;
    FrameLayout rootLayout;
    AdOverlayView overlayView = new AdOverlayView();
    boolean fullscreen;
    int screenWidth;
    int screenHeight;
}
