/*
 * onStart and onFinish call super first and bracket the request with showRefreshing and
 * hideRefreshing, while handleResponse and onFailure report the outcome in between. getActivity
 * hands the GameActivity to the base class.
 */
package ads2;

import android.app.Activity;

import org.json.JSONObject;

/**
 * Loads one game from the reply into the database and hands it to the result callback, which
 * also drives the refresh spinner and the error dialog.
 */
final class DataLoadHandler extends PopupResponseHandler {
    private QuizRequestSender parent;
    private ResultCallback2 callback;
    private GameDatabase database;
    private Player player;
    private GameActivity activity;

    DataLoadHandler(QuizRequestSender parent, ResultCallback2 callback, GameDatabase database, Player player, GameActivity activity) {
        this.parent = parent;
        this.callback = callback;
        this.database = database;
        this.player = player;
        this.activity = activity;
    }

    @Override
    public void onStart() {
        super.onStart();
        callback.showRefreshing();
    }

    @Override
    public void handleResponse(JSONObject json) {
        final Match match = GameJsonCodec.loadGame(json, database, player);
        // A reply without a game leaves the screen as it is.
        if (match != null) {
            callback.onResult(match);
        }
    }

    @Override
    public void onFailure(Throwable error, String content) {
        // Neither the error nor the content is passed on, so every failure shows the same dialog.
        callback.showErrorDialog();
    }

    @Override
    public void onFinish() {
        super.onFinish();
        callback.hideRefreshing();
    }

    @Override
    public Activity getActivity() {
        return activity;
    }
}
