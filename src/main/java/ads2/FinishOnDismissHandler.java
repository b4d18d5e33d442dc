/*
 * Closes the report-question screen once the user presses the button on the server's normal popup;
 * the response body itself is ignored.
 */
package ads2;

import android.app.Activity;

import org.json.JSONObject;

final class FinishOnDismissHandler extends PopupResponseHandler {

    private ReportQuestionActivity activity;
    private ReportQuestionHolder holder;
    private QuizRequestSender parent;

    FinishOnDismissHandler(QuizRequestSender parent, ReportQuestionHolder holder, ReportQuestionActivity activity) {
        this.parent = parent;
        this.holder = holder;
        this.activity = activity;
    }

    @Override
    public void handleResponse(JSONObject json) {
        // Do nothing
    }

    /**
     * Only the PopupClickListener built in PopupResponseHandler.showPopup reaches this method, so
     * link and action popups leave the screen open.
     */
    @Override
    public void onDismissed() {
        holder.holder.finish();
    }

    @Override
    public Activity getActivity() {
        return activity;
    }
}
