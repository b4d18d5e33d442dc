/*
 * Loads a user after a sync response. The value returned by parseSyncTimestamp is the id for the
 * session's user-table lookup, and the Player found is handed to the UserCallback.
 */
package ads2;

import android.app.Activity;

import org.json.JSONObject;

final class QuestionLookupHandler extends PopupResponseHandler {

    private Activity activity;
    private UserCallback listener;
    private GameDatabase session;
    private QuizRequestSender parent;

    QuestionLookupHandler(QuizRequestSender parent, Activity activity, GameDatabase session, UserCallback listener) {
        this.parent = parent;
        this.activity = activity;
        this.session = session;
        this.listener = listener;
    }

    @Override
    public void handleResponse(JSONObject json) {
        final long userId = GameJsonCodec.parseSyncTimestamp(json, this.session);
        final Player user = (Player) this.session.userTable.find(userId, this.session.helper);
        this.listener.onUserLoaded(user);
    }

    @Override
    public Activity getActivity() {
        return activity;
    }
}
