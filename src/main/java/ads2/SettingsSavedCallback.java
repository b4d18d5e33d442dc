/*
 * Rereads the activity's player by its id and reruns the text-change check with a null argument.
 */
package ads2;

/**
 * Runs once the server has saved the settings form: the screen reloads the stored player and
 * updates its save button against it.
 */
public final class SettingsSavedCallback {
    private UserSettingsActivity activity;

    SettingsSavedCallback(UserSettingsActivity activity) {
        this.activity = activity;
    }

    public final void onSaved() {
        GameDatabase database = new GameDatabase(activity);
        // The id comes from the old object before the field is replaced.
        activity.currentUser = (Player) database.userTable.findById(activity.currentUser.id, database.helper);
        activity.afterTextChanged(null);
    }
}
