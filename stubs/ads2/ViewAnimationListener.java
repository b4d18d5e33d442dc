// Stand-in for the support library's view animation listener: empty callbacks to override.
package ads2;

import android.view.View;

public abstract class ViewAnimationListener {
    public void onAnimationStart(View view) {
    }

    public void onAnimationEnd(View view) {
    }

    public void onAnimationCancel(View view) {
    }
}
