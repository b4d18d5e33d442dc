/*
 * Handles a server response for FacebookFriendsActivity. It stores the sync timestamp from the
 * JSON in the GameDatabase, reloads the current player from the user table, shows the trash icon
 * and starts a fresh friends fetch. The activity is reached through the FriendsHolder's friends
 * field, using the activity's static accessors.
 */
package ads2;

import android.app.Activity;
import android.view.View;

import org.json.JSONObject;

final class FriendResponseHandler extends PopupResponseHandler {
    private QuizRequestSender requestSender;
    private FacebookFriendsActivity activity;
    private FriendsHolder friendsHolder;
    private GameDatabase database;

    FriendResponseHandler(QuizRequestSender quizRequestSender, GameDatabase gameDatabase, FriendsHolder friendsHolder, FacebookFriendsActivity facebookFriendsActivity) {
        this.requestSender = quizRequestSender;
        this.database = gameDatabase;
        this.friendsHolder = friendsHolder;
        this.activity = facebookFriendsActivity;
    }

    @Override
    public final void handleResponse(JSONObject jSONObject) {
        GameJsonCodec.parseSyncTimestamp(jSONObject, this.database);
        FriendsHolder friendsHolder = this.friendsHolder;
        FacebookFriendsActivity facebookFriendsActivity = friendsHolder.friends;
        GameDatabase gameDatabase = FacebookFriendsActivity.getDatabase(friendsHolder.friends);
        long id = FacebookFriendsActivity.getPlayer(friendsHolder.friends).id;
        // The player is re-read from the database under its current id and stored back into the
        // activity, replacing the in-memory copy.
        FacebookFriendsActivity.setPlayer(facebookFriendsActivity, (Player) gameDatabase.userTable.getPlayer(id, gameDatabase.helper));
        FacebookFriendsActivity.getTrashIcon(friendsHolder.friends).setVisibility(View.VISIBLE);
        // The fetch is triggered last, after the player has been refreshed and the trash icon is
        // visible.
        FacebookFriendsActivity.triggerFriendsFetch(friendsHolder.friends);
    }

    @Override
    public final Activity getActivity() {
        return this.activity;
    }
}
