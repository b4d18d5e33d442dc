// Stand-in for the Android support library's FragmentActivity: an Activity with a fragment manager.
package android.support.v4.app;

import android.app.Activity;

public class FragmentActivity extends Activity {
    private FragmentManager fragmentManager;

    public FragmentManager getSupportFragmentManager() {
        if (fragmentManager == null) {
            fragmentManager = new FragmentManager(this);
        }
        return fragmentManager;
    }

    /** Finishes after the exit transition, or at once when there is none. */
    public void supportFinishAfterTransition() {
        // There is no fallback to finish() on older platforms, unlike the support library.
        finishAfterTransition();
    }
}
