/*
 * Handles an action on a search result. Picking the signed-in user's own entry shows a message
 * dialog saying they cannot play themselves. Any other player gets a game invite through
 * GameLauncher, with the activity as context and its database.
 */
package ads2;

import se.brisatra.quizkampen.es.lite.R;

final class SearchResultClickListener2 implements UserListAdapter.OnUserActionListener {

    private UserSearchActivity activity;

    SearchResultClickListener2(UserSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onUserAction(UserItem userItem) {
        Player player = userItem.user;
        // Only the ids are compared, so the user's own entry is recognised even when it is a
        // different Player object.
        if (player.id == this.activity.currentUser.id) {
            CharSequence message = this.activity.self.getText(R.string.search_cant_play_yourself);
            CharSequence title = this.activity.self.getText(R.string.search_no_split_person);
            AppLinks.createMessageDialog(message, title, this.activity.self).show();
        } else {
            GameLauncher.RequestBuilder.invite(this.activity.self, this.activity.currentUser, player, this.activity.repository);
        }
    }
}
