/*
 * Response handler that, when handleResponse runs, stores firstPlayer and secondPlayer through
 * GameDatabase.saveFriend, in the order the constructor received them.
 */
package ads2;

import android.app.Activity;

import org.json.JSONObject;

final class GameResultCallback extends PopupResponseHandler {
    private QuizRequestSender dataHolder;
    private GameDatabase database;
    /**
     * Declared as Activity but filled from a BaseActivity constructor argument, and returned from
     * getActivity.
     */
    private Activity activity;
    private Player firstPlayer;
    private Player secondPlayer;

    GameResultCallback(QuizRequestSender dataHolder, BaseActivity activity, GameDatabase database, Player firstPlayer, Player secondPlayer) {
        super();
        this.dataHolder = dataHolder;
        this.activity = activity;
        this.database = database;
        this.firstPlayer = firstPlayer;
        this.secondPlayer = secondPlayer;
    }

    @Override
    public final Activity getActivity() {
        return this.activity;
    }

    @Override
    public final void handleResponse(JSONObject response) {
        // The response body is unused; only the fact of success saves the friend.
        this.database.saveFriend(this.firstPlayer, this.secondPlayer);
    }
}
