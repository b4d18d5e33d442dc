/*
 * Handles a password-reset call whose body needs no processing; only the popup and error handling
 * of the base classes act, shown on the reset screen.
 */
package ads2;

import android.app.Activity;

import org.json.JSONObject;

final class EmptyResponseHandler extends PopupResponseHandler {

    private ForgotPasswordActivity view;
    private QuizRequestSender parent;

    EmptyResponseHandler(QuizRequestSender parent, ForgotPasswordActivity view) {
        this.parent = parent;
        this.view = view;
    }

    @Override
    public void handleResponse(JSONObject json) {
        // Do nothing
    }

    @Override
    public Activity getActivity() {
        return view;
    }
}
