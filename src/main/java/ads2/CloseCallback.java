/*
 * Response handler for a FriendSearchActivity. It ignores the reply body, and when handleResponse
 * runs it only invokes the FriendPlayListener's call(). getActivity returns the search activity.
 */
package ads2;

import android.app.Activity;

import org.json.JSONObject;

final class CloseCallback extends PopupResponseHandler {
    private FriendSearchActivity window;
    private QuizRequestSender dataHolder;
    private FriendPlayListener controller;

    CloseCallback(QuizRequestSender dataHolder, FriendSearchActivity window, FriendPlayListener controller) {
        super();
        this.dataHolder = dataHolder;
        this.window = window;
        this.controller = controller;
    }

    @Override
    public final Activity getActivity() {
        return this.window;
    }

    @Override
    public final void handleResponse(JSONObject response) {
        this.controller.call();
    }
}
