/*
 * Starts BlockListActivity from the settings screen when its row is chosen, and passes the
 * signed-in user's id as an extra under GameDatabase.userIdKey.
 */
package ads2;

import android.content.Intent;

/**
 * The block-list row: opens the list of blocked players for the signed-in user.
 */
final class OpenSecondActivityClick implements ListItem.ClickHandler {
    private UserSettingsActivity activity;

    OpenSecondActivityClick(UserSettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSelected() {
        Intent intent = new Intent(activity, BlockListActivity.class);
        // currentUser must already be set when the row is chosen, because its id is read directly
        // here.
        intent.putExtra(GameDatabase.userIdKey, activity.currentUser.id);
        activity.startActivity(intent);
    }
}
