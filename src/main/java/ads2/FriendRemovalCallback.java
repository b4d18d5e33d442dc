/*
 * Keeps a reference to the friends screen. removeListener hides its trash icon through the static
 * getTrashIcon accessor and hands an empty RankedEntry list to a new FriendListUpdater, which
 * leaves no rows.
 */
package ads2;

import android.view.View;

import java.util.ArrayList;

/**
 * Runs once the server has dropped the Facebook link: the Facebook friends screen hides its trash
 * icon and empties its list.
 */
public final class FriendRemovalCallback {
    private FacebookFriendsActivity activity;

    FriendRemovalCallback(FacebookFriendsActivity activity) {
        this.activity = activity;
    }

    public final void removeListener() {
        FacebookFriendsActivity.getTrashIcon(activity).setVisibility(View.GONE);
        new FriendListUpdater(activity).updateFriends(new ArrayList<RankedEntry>());
    }
}
