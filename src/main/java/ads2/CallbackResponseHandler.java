/*
 * Popup-backed response handler for FriendSearchActivity2. On a response it calls the stored
 * ExitAction's onConfirm, and getActivity returns the search activity.
 */
package ads2;

import android.app.Activity;

import org.json.JSONObject;

final class CallbackResponseHandler extends PopupResponseHandler {
    private QuizRequestSender requestSender;
    private FriendSearchActivity2 activity;
    private ExitAction exitAction;

    CallbackResponseHandler(QuizRequestSender quizRequestSender, ExitAction exitAction, FriendSearchActivity2 friendSearchActivity2) {
        this.requestSender = quizRequestSender;
        this.exitAction = exitAction;
        this.activity = friendSearchActivity2;
    }

    @Override
    public final void handleResponse(JSONObject jSONObject) {
        // The JSON body is not read; the arrival of a response alone triggers the exit action.
        this.exitAction.onConfirm();
    }

    @Override
    public final Activity getActivity() {
        return this.activity;
    }
}
