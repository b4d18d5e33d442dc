/*
 * Popup-backed response handler for FacebookFriendsActivity. On a response it calls removeListener
 * on the stored FriendRemovalCallback.
 */
package ads2;

import android.app.Activity;

import org.json.JSONObject;

final class ResultResponseHandler extends PopupResponseHandler {
    private QuizRequestSender requestSender;
    private FacebookFriendsActivity activity;
    private FriendRemovalCallback removalCallback;

    ResultResponseHandler(QuizRequestSender quizRequestSender, FriendRemovalCallback friendRemovalCallback, FacebookFriendsActivity facebookFriendsActivity) {
        this.requestSender = quizRequestSender;
        this.removalCallback = friendRemovalCallback;
        this.activity = facebookFriendsActivity;
    }

    @Override
    public final void handleResponse(JSONObject jSONObject) {
        // Nothing is read from the JSON; the arrival of the response alone matters.
        this.removalCallback.removeListener();
    }

    @Override
    public final Activity getActivity() {
        return this.activity;
    }
}
