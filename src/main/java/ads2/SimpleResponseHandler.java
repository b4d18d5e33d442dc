/*
 * Popup-backed response handler for BlockListActivity. On a response it calls the stored
 * UnblockConfirmListener.
 */
package ads2;

import android.app.Activity;

import org.json.JSONObject;

final class SimpleResponseHandler extends PopupResponseHandler {
    private QuizRequestSender requestSender;
    private BlockListActivity activity;
    private UnblockConfirmListener confirmListener;

    SimpleResponseHandler(QuizRequestSender quizRequestSender, UnblockConfirmListener unblockConfirmListener, BlockListActivity blockListActivity) {
        this.requestSender = quizRequestSender;
        this.confirmListener = unblockConfirmListener;
        this.activity = blockListActivity;
    }

    @Override
    public final void handleResponse(JSONObject jSONObject) {
        // The JSON body is ignored; a response arriving is enough to run the listener.
        this.confirmListener.call();
    }

    @Override
    public final Activity getActivity() {
        return this.activity;
    }
}
