// Stand-in for Play services' touch recorder of an ad view: keeps the last touch event.
package ads2;

import android.content.Context;
import android.view.MotionEvent;

final class TouchHandler {
    MotionEvent lastEvent;

    TouchHandler(Context context) {
    }

    void handleTouchEvent(MotionEvent event) {
        lastEvent = event;
    }
}
