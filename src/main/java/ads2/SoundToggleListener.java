/*
 * Flips the stored sound setting, then has the settings screen update its sound row, passing false
 * so a sound may play when sound was turned on.
 */
package ads2;

final class SoundToggleListener implements ListItem.ClickHandler {
    private UserSettingsActivity activity;
    SoundToggleListener(UserSettingsActivity activity) {
        this.activity = activity;
    }
    @Override
    public final void onSelected() {
        Settings2.toggleSound(this.activity);
        activity.updateSoundSetting(false);
    }
}
