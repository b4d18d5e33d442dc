/*
 * Reuses UserSearchActivity's search screen and rewires only its adapter, after super.onCreate has
 * built it. Row actions are switched off and row taps come to onUserAction, which sends the
 * request for the tapped user with an ExitAction bound to that user.
 */
package ads2;

import android.os.Bundle;

/**
 * Player search for the block list: a tapped result is blocked on the server, then ExitAction
 * stores it and closes the screen. Opened with the player's id under GameDatabase.userIdKey.
 */
public class FriendSearchActivity2 extends UserSearchActivity implements UserListAdapter.OnUserActionListener {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Result rows get no add-friend button here; a tap picks the player to block.
        resultsAdapter.actionListener = null;
        resultsAdapter.itemListener = this;
    }

    @Override
    public final void onUserAction(UserItem userItem) {
        HttpClientManager.getApi(this).sendInviteRequest(userItem.user, this, new ExitAction(this, userItem.user));
    }
}
