/*
 * Settings row handler that opens a two-item checklist dialog and saves each toggle to Settings2
 * at once.
 */
package ads2;

import android.app.AlertDialog;
import android.content.DialogInterface;

import se.brisatra.quizkampen.es.lite.R;

/**
 * The notifications row: a dialog that turns push notifications and their vibration on or off.
 */
final class OpenFirstActivityClick implements ListItem.ClickHandler, DialogInterface.OnMultiChoiceClickListener {
    private UserSettingsActivity activity;

    OpenFirstActivityClick(UserSettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSelected() {
        String[] labels = {activity.getString(R.string.settings_notifications_on), activity.getString(R.string.settings_vibrate)};
        // The checked states are read fresh each time, in the same order as the labels.
        boolean[] checked = {Settings2.isNotificationsEnabled(activity), Settings2.isVibrateEnabled(activity)};
        // The OK button has no listener and only closes the dialog, because each toggle is already
        // saved.
        new AlertDialog.Builder(activity).setTitle(R.string.menu_notifications)
                .setMultiChoiceItems(labels, checked, this)
                .setPositiveButton(R.string.general_ok, null).show();
    }

    @Override
    public final void onClick(DialogInterface dialog, int which, boolean isChecked) {
        // Index 0 is the notifications item and any other index the vibrate item, matching the
        // label order.
        if (which == 0) {
            Settings2.setNotificationsEnabled(activity, isChecked);
        } else {
            Settings2.setVibrateEnabled(activity, isChecked);
        }
    }
}
