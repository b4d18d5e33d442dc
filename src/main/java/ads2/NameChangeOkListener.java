/*
 * Dialog button listener that only dismisses its dialog, whichever button it is set on.
 */
package ads2;

import android.content.DialogInterface;

/**
 * OK on the name-change notice closes it.
 */
final class NameChangeOkListener implements DialogInterface.OnClickListener {
    private UserSettingsActivity activity;

    NameChangeOkListener(UserSettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
