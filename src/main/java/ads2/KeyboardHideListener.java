/*
 * Click listener that hides the soft keyboard when its view is tapped, then moves focus to that
 * view.
 */
package ads2;

import android.app.Activity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public final class KeyboardHideListener implements View.OnClickListener {
    private LicenseActivity activity;

    public KeyboardHideListener(LicenseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        InputMethodManager imm = (InputMethodManager)activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
        View parentView = activity.getWindow().getCurrentFocus();
        // Both the input method service and a focused view are needed; if either is missing, the
        // click does nothing, focus change included.
        if (imm != null && parentView != null) {
            imm.hideSoftInputFromWindow(parentView.getWindowToken(), 0);
            v.requestFocus();
        }
    }
}
