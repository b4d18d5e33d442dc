/*
 * Receives the players found by a user search and rebuilds the activity's result list. It replaces
 * the items with SEARCH-type UserItems in arrival order, switches between the list and the no-hits
 * text, and refreshes the adapter.
 */
package ads2;

import android.view.View;

import java.util.ArrayList;

final class SearchResultsHandler implements UserListCallback {
    private UserSearchActivity activity;
    SearchResultsHandler(UserSearchActivity activity) {
        this.activity = activity;
    }
    @Override
    public final void onUsersLoaded(ArrayList<Player> users) {
        activity.noResultText.setVisibility(View.GONE);

        // Clearing first drops the previous query's rows, so an empty answer leaves an empty list
        // with the no-hits text shown.
        this.activity.results.clear();
        if (users.size() > 0) {
            this.activity.noResultText.setVisibility(View.GONE);
            this.activity.resultsList.setVisibility(View.VISIBLE);
            for (Player user : users) {
                activity.results.add(new UserItem(user, UserItem.ItemType.SEARCH));
            }
        } else {
            this.activity.noResultText.setVisibility(View.VISIBLE);
            this.activity.resultsList.setVisibility(View.GONE);
        }

        // Notifies even for an empty result, so the adapter removes the old rows.
        this.activity.resultsAdapter.notifyDataSetChanged();
    }
}
