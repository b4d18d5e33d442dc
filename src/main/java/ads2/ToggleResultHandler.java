/*
 * Maps a server result to a GiftConfirmCallback: a true flag under a one-byte key calls onOpen,
 * and a false or missing flag calls onClose.
 */
package ads2;

import android.app.Activity;

import org.json.JSONObject;

final class ToggleResultHandler extends PopupResponseHandler {

    private GiftConfirmCallback controller;
    private BaseActivity activity;
    private QuizRequestSender parent;

    ToggleResultHandler(QuizRequestSender parent, GiftConfirmCallback controller, BaseActivity activity) {
        this.parent = parent;
        this.controller = controller;
        this.activity = activity;
    }

    /**
     * onFailure is not overridden, so the controller gets no callback when the request fails.
     */
    @Override
    public void handleResponse(JSONObject json) {
        //noinspection RedundantStringConstructorCall
        final boolean success = json.optBoolean(new String(new byte[]{116}, 0).intern());
        if (success) {
            controller.onOpen();
        } else {
            controller.onClose();
        }
    }

    @Override
    public Activity getActivity() {
        return activity;
    }
}
