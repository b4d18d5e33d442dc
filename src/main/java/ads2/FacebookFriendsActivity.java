/*
 * Facebook login reports through the LoginListener callbacks. onProfileLoaded sends the token to
 * the server with a FriendsHolder. The Graph friends request started by triggerFriendsFetch comes
 * back to onCompleted, which builds an id list and an id-to-name map for sendBulkRequest with a
 * FriendListUpdater. The static accessors let those helper callbacks read and change this screen's
 * database, player, icon and list views. The progress dialog opens when login starts and closes
 * when login fails.
 */
package ads2;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;

import com.facebook.AccessToken;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

import se.brisatra.quizkampen.es.lite.R;

/**
 * The player's Facebook friends who play: the user search screen without its search field, so a
 * tapped friend is invited as a tapped search hit is. Signs in with Facebook, links the account on
 * the server (the trash icon then shows, and unlinks it), then lists the friends the server knows.
 * Opened with the player's id under GameDatabase.userIdKey.
 */
public class FacebookFriendsActivity extends UserSearchActivity implements LoginListener, GraphRequest.GraphJSONArrayCallback, View.OnClickListener {

    private ImageView trashIcon;
    private FacebookLogin facebookLogin;
    ProgressDialog progressDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Hides the inherited search field, while the result list, adapter and empty text from
        // UserSearchActivity are reused.
        findViewById(R.id.searchView1).setVisibility(View.GONE);
        // The trash icon stays hidden until the account is linked to Facebook.
        trashIcon = new ImageView(this);
        trashIcon.setImageResource(R.drawable.actionbar_trash_selector);
        trashIcon.setContentDescription(getString(R.string.general_delete));
        trashIcon.setVisibility(View.GONE);
        trashIcon.setOnClickListener(this);
        // The dialog is built here but is shown only from onLoginStarted.
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getString(R.string.general_loading));
        facebookLogin = new FacebookLogin(this, this);
        // Login starts straight from onCreate, so the Facebook flow begins each time the activity
        // is created, including after it is recreated.
        facebookLogin.login(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarding the result to the callback manager is how the Facebook login gets its outcome
        // back to FacebookLogin.
        facebookLogin.callbackManager.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void initTopBar() {
        // initTopBar may run more than once, and adding a view that already has a parent throws,
        // so the icon is detached from its old parent first.
        if (trashIcon.getParent() != null) {
            ((ViewGroup) trashIcon.getParent()).removeView(trashIcon);
        }
        ArrayList<ImageView> items = new ArrayList<ImageView>();
        items.add(trashIcon);
        addTopBarIcons(items);
    }

    /** The trash icon: unlinks Facebook on the server. */
    @Override
    public void onClick(View view) {
        // The reply goes to a FriendRemovalCallback, which is given this activity.
        HttpClientManager.getApi(this).sendBrowseDetailRequest(this, new FriendRemovalCallback(this));
    }

    @Override
    public final void onLoginStarted() {
        progressDialog.show();
    }

    @Override
    public final void onLoginCancelled() {
        finish();
    }

    @Override
    public final void onLoginFailed() {
        progressDialog.dismiss();
        finish();
    }

    /** Links the Facebook account to the player; FriendResponseHandler then fetches the friends. */
    @Override
    public final void onProfileLoaded(String id, String name, String token, String email) {
        // Of the profile values only the token is sent, together with the repository and the
        // FriendsHolder callback.
        HttpClientManager.getApi(this).sendBrowseRequest(token, this, repository, new FriendsHolder(this));
    }

    /** The Facebook friends' ids and names; the server answers with those who play. */
    @Override
    public final void onFriendsLoaded(ArrayList<String> ids, HashMap<String, String> friendsMapping) {
        HttpClientManager.getApi(this).sendBulkRequest(ids, this, friendsMapping, new FriendListUpdater(this));
    }

    @Override
    public final void onCompleted(JSONArray friends, GraphResponse response) {
        ArrayList<String> ids = new ArrayList<String>();
        HashMap<String, String> names = new HashMap<String, String>();
        // A null array counts as empty, so onFriendsLoaded still runs and the server gets an empty
        // id list.
        for (int i = 0; friends != null && i < friends.length(); i++) {
            JSONObject friend = friends.optJSONObject(i);
            ids.add(friend.optString("id"));
            // Ids keep the Graph order; a repeated id adds two list entries but only one map
            // entry.
            names.put(friend.optString("id"), friend.optString("name"));
        }
        onFriendsLoaded(ids, names);
    }

    static GameDatabase getDatabase(FacebookFriendsActivity activity) {
        return activity.repository;
    }

    static Player getPlayer(FacebookFriendsActivity activity) {
        return activity.currentUser;
    }

    /**
     * Replaces the user that this screen's later requests act for.
     */
    static void setPlayer(FacebookFriendsActivity activity, Player player) {
        activity.currentUser = player;
    }

    static View getTrashIcon(FacebookFriendsActivity activity) {
        return activity.trashIcon;
    }

    /** Asks Facebook for the signed-in user's friends; onCompleted gets them. */
    static void triggerFriendsFetch(FacebookFriendsActivity activity) {
        // The current access token is read at call time, so the request uses whatever login is
        // active at that moment.
        GraphRequest.newMyFriendsRequest(AccessToken.getCurrentAccessToken(), activity).executeAsync();
    }

    static View getEmptyText(FacebookFriendsActivity activity) {
        return activity.noResultText;
    }

    static ArrayList<UserItem> getFriendItems(FacebookFriendsActivity activity) {
        return activity.results;
    }

    static ListView getFriendsList(FacebookFriendsActivity activity) {
        return activity.resultsList;
    }

    static UserListAdapter getAdapter(FacebookFriendsActivity activity) {
        return activity.resultsAdapter;
    }
}
