/*
 * Maps the result of a server call to a GiftClearCallback. A true flag under a one-byte key calls
 * onOpen, and a false or missing flag calls onClose. A transport failure calls onError after the
 * base handling.
 */
package ads2;

import android.app.Activity;

import org.json.JSONObject;

final class RetryableToggleHandler extends PopupResponseHandler {

    private GiftClearCallback button;
    private Activity activity;
    private QuizRequestSender parent;

    RetryableToggleHandler(QuizRequestSender parent, GiftClearCallback button, Activity activity) {
        this.parent = parent;
        this.button = button;
        this.activity = activity;
    }

    /**
     * The key is one byte turned straight into one char by String(byte[], 0).
     */
    @Override
    public void handleResponse(JSONObject json) {
        //noinspection RedundantStringConstructorCall
        final boolean success = json.optBoolean(new String(new byte[]{116}, 0).intern());
        if (success) {
            button.onOpen();
        } else {
            button.onClose();
        }
    }

    @Override
    public void onFailure(Throwable error, String content) {
        super.onFailure(error, content);
        button.onError();
    }

    @Override
    public Activity getActivity() {
        return activity;
    }
}
