/*
 * Touch listener that marks the shared TouchState as touched on every event, then returns false so
 * the event is not consumed and the view still handles it.
 */
package ads2;

import android.view.MotionEvent;
import android.view.View;

final class TouchStateListener implements View.OnTouchListener {
    private TouchHost host;
    private TouchState state;

    TouchStateListener(TouchHost host, final TouchState state) {
        this.host = host;
        this.state = state;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        this.state.touched = true;
        return false;
    }
}
