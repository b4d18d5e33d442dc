/*
 * Posted with a delay from the settings screen, it asks the input method manager to show the soft
 * keyboard for the activity's email field, and does nothing when that service is unavailable.
 */
package ads2;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

final class FocusKeyboardRunnable implements Runnable {
    private UserSettingsActivity activity;
    FocusKeyboardRunnable(UserSettingsActivity activity) {
        this.activity = activity;
    }
    @Override
    public final void run() {
        InputMethodManager keyboard = (InputMethodManager)
                activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (keyboard != null) {
            keyboard.showSoftInput(activity.emailField, 0);
        }
    }
}
