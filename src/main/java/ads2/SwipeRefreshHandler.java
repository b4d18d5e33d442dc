/*
 * Hooks three points of PopupResponseHandler's request lifecycle: onStart and onFinish call their
 * superclass versions first and then switch the spinner on or off, and handleResponse passes the
 * reply to GameJsonCodec.loadGame.
 */
package ads2;

import android.app.Activity;

import org.json.JSONObject;

/**
 * Handles the reply to a submitted round: the game in the reply is stored and, when the pair's
 * flag asks for a reload, shown on the game screen. The swipe spinner turns while the request runs.
 */
final class SwipeRefreshHandler extends PopupResponseHandler {
    private QuizRequestSender parent;
    private ObjectFlagPair reload;
    private Player player;
    private GameDatabase database;
    private GameActivity activity;

    SwipeRefreshHandler(QuizRequestSender parent, ObjectFlagPair reload, Player player, GameDatabase database, GameActivity activity) {
        this.parent = parent;
        this.reload = reload;
        this.player = player;
        this.database = database;
        this.activity = activity;
    }

    @Override
    public void onStart() {
        super.onStart();
        setRefreshing(true);
    }

    @Override
    public void handleResponse(JSONObject json) {
        final Match match = GameJsonCodec.loadGame(json, database, player);
        // A null match leaves the screen untouched; with the flag false the game is stored but the
        // screen is not switched.
        if (match != null && reload.flag) {
            // The reply is shown on reload.object, which is held apart from activity, the screen
            // whose spinner and getActivity this handler uses.
            GameActivity.setGame(reload.object, match);
            reload.object.showGameContent();
        }
    }

    @Override
    public void onFinish() {
        super.onFinish();
        setRefreshing(false);
    }

    private void setRefreshing(boolean refreshing) {
        // The refresh layout can be null, as in ResultCallback2.
        if (GameActivity.getRefreshLayout(activity) != null) {
            GameActivity.getRefreshLayout(activity).setRefreshing(refreshing);
        }
    }

    @Override
    public Activity getActivity() {
        return activity;
    }
}
