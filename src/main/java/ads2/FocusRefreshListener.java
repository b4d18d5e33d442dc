/*
 * Uses the activity's shared usernameChanged flag as a one-shot latch: the first focus gain sets
 * it and calls showNameChangeInfo, and while the flag stays true, later focus gains do nothing.
 */
package ads2;

import android.view.View;

/**
 * The username field's focus: the first time it takes focus the user is told what a name change
 * means.
 */
final class FocusRefreshListener implements View.OnFocusChangeListener {
    private UserSettingsActivity activity;

    FocusRefreshListener(UserSettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        if (hasFocus && !activity.usernameChanged) {
            activity.usernameChanged = true;
            activity.showNameChangeInfo();
        }
    }
}
