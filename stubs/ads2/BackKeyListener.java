// Stand-in for Amazon's back-key listener of a modal ad: the back key closes the ad.
package ads2;

import android.view.KeyEvent;
import android.view.View;

final class BackKeyListener implements View.OnKeyListener {
    private final AdSession3 session;

    BackKeyListener(AdSession3 session) {
        this.session = session;
    }

    @Override
    public boolean onKey(View view, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            return new AdCloser(session).close();
        }
        return false;
    }
}
