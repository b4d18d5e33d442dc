/*
 * Response handler tied to an AvatarCreationActivity. It ignores the reply body, and when
 * handleResponse runs it only invokes the VoidCallback's call(). getActivity returns that
 * activity.
 */
package ads2;

import android.app.Activity;

import org.json.JSONObject;

final class DismissCallback extends PopupResponseHandler {
    private AvatarCreationActivity view;
    private QuizRequestSender dataHolder;
    private VoidCallback dialogController;

    DismissCallback(QuizRequestSender dataHolder, AvatarCreationActivity view, VoidCallback dialogController) {
        super();
        this.dataHolder = dataHolder;
        this.view = view;
        this.dialogController = dialogController;
    }

    @Override
    public final Activity getActivity() {
        return this.view;
    }

    @Override
    public final void handleResponse(JSONObject response) {
        this.dialogController.call();
    }
}
