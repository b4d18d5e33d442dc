/*
 * Response handler that ignores the reply body. When handleResponse runs, it passes the Match it
 * was built with to the OnDataListener's onData. getActivity returns the stored activity.
 */
package ads2;

import android.app.Activity;

import org.json.JSONObject;

final class SubmitGameCallback extends PopupResponseHandler {
    private Activity activity;
    private QuizRequestSender dataHolder;
    private OnDataListener gameSubmitter;
    private Match game;

    SubmitGameCallback(QuizRequestSender dataHolder, OnDataListener gameSubmitter, Match game, Activity activity) {
        super();
        this.dataHolder = dataHolder;
        this.gameSubmitter = gameSubmitter;
        this.game = game;
        this.activity = activity;
    }

    @Override
    public final void handleResponse(JSONObject response) {
        this.gameSubmitter.onData(this.game);
    }

    @Override
    public final Activity getActivity() {
        return this.activity;
    }
}
