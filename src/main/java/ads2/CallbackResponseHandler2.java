/*
 * Bridges a request's success to a DelayedAction, so the caller's follow-up step runs only after
 * the server has replied.
 */
package ads2;

import android.app.Activity;

import org.json.JSONObject;

/**
 * On success, runs the delayed action; the response body is not read. No screen is tied to it.
 */
final class CallbackResponseHandler2 extends PopupResponseHandler {
    private QuizRequestSender requestSender;
    private DelayedAction action;

    CallbackResponseHandler2(QuizRequestSender requestSender, DelayedAction action) {
        this.requestSender = requestSender;
        this.action = action;
    }

    @Override
    public final void handleResponse(JSONObject json) {
        // The JSON argument may be anything, including null, because it is never read.
        this.action.call();
    }

    @Override
    public final Activity getActivity() {
        return null;
    }
}
