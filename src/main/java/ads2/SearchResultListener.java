/*
 * Result callback whose attach sends a friend invite from the current user to the given player
 * through GameLauncher; the view argument is unused and detach does nothing.
 */
package ads2;

import android.view.View;

final class SearchResultListener implements ResultCallback {

    private UserSearchActivity activity;

    SearchResultListener(UserSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void detach(Player player) {
        // we don't care
    }

    @Override
    public final void attach(View view, Player pl) {
        GameLauncher.RequestBuilder.sendFriendInvite(
                this.activity.repository,
                this.activity.currentUser,
                pl,
                this.activity.self);
    }
}
