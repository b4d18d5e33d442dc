/*
 * Rebuilds a friends screen's list from ranked rows. It empties the screen's shared item list and
 * refills it with friend items. It then switches between the empty text and the list view, and
 * tells the adapter to redraw.
 */
package ads2;

import android.view.View;

import java.util.ArrayList;

public final class FriendListUpdater {

    public FacebookFriendsActivity owner;

    public FriendListUpdater(FacebookFriendsActivity owner) {
        this.owner = owner;
    }

    public final void updateFriends(ArrayList<RankedEntry> friendRows) {
        FacebookFriendsActivity.getEmptyText(owner).setVisibility(View.GONE);

        FacebookFriendsActivity.getFriendItems(owner).clear();

        // With no rows the list is hidden and the empty text shown; otherwise the reverse.
        if (friendRows.size() > 0) {
            FacebookFriendsActivity.getEmptyText(owner).setVisibility(View.GONE);
            FacebookFriendsActivity.getFriendsList(owner).setVisibility(View.VISIBLE);

            for (RankedEntry entry : friendRows) {
                FacebookFriendsActivity.getFriendItems(owner).add(new UserItem(entry.item, UserItem.ItemType.FB_FRIEND));
            }
        } else {
            FacebookFriendsActivity.getEmptyText(owner).setVisibility(View.VISIBLE);
            FacebookFriendsActivity.getFriendsList(owner).setVisibility(View.GONE);
        }

        // Runs on both branches, so the adapter sees the cleared or refilled list.
        FacebookFriendsActivity.getAdapter(owner).notifyDataSetChanged();
    }


}
