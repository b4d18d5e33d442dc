/*
 * Turns a user search reply into Player objects. Each entry is parsed, saved to the local user
 * table and collected, and the callback then gets the list in reply order. getActivity reports the
 * activity given at construction to the PopupResponseHandler base.
 */
package ads2;

import android.app.Activity;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Parses the "users" array of a user search, stores each user and hands the list to the callback.
 */
final class ParsedResponseHandler extends PopupResponseHandler {
    private QuizRequestSender parent;
    private UserListCallback callback;
    private GameDatabase database;
    private BaseActivity activity;

    ParsedResponseHandler(QuizRequestSender parent, UserListCallback callback, GameDatabase database, BaseActivity activity) {
        this.parent = parent;
        this.callback = callback;
        this.database = database;
        this.activity = activity;
    }

    @Override
    public void handleResponse(JSONObject json) {
        final JSONArray items = json.optJSONArray("users");
        final ArrayList<Player> users = new ArrayList<Player>();
        // A missing array gives an empty list, so the callback always hears back.
        if (items != null) {
            for (int i = 0; i < items.length(); ++i) {
                final Player user = GameJsonCodec.parseUser(items.optJSONObject(i));
                // Each user is written to the table before it joins the list, so every listed user
                // is already stored when the callback runs.
                database.userTable.saveUser(user, database.helper);
                users.add(user);
            }
        }
        callback.onUsersLoaded(users);
    }

    @Override
    public Activity getActivity() {
        return activity;
    }
}
