/*
 * Relays a sync request to a BaseResponseHandler, whose start and stop follow this handler's own
 * callbacks. A response is parsed into a Batch, and its user and matches are passed on through
 * onLoaded. After that, ads are shown; a normal popup or a failure hides them.
 */
package ads2;

import android.app.Activity;

import java.util.ArrayList;

import org.json.JSONObject;

final class ProgressResultHandler extends PopupResponseHandler {

    private BaseResponseHandler progress;
    private GameDatabase session;
    private BaseActivity activity;
    private QuizRequestSender parent;

    ProgressResultHandler(QuizRequestSender parent, BaseResponseHandler progress, GameDatabase session, BaseActivity activity) {
        this.parent = parent;
        this.progress = progress;
        this.session = session;
        this.activity = activity;
    }

    @Override
    public void onStart() {
        super.onStart();
        progress.onStart();
    }

    @Override
    public void handleResponse(JSONObject response) {
        progress.onResponse(response);
        final Batch batch = GameJsonCodec.parseSync(response, this.session);
        final long id = batch.timestamp;
        // The batch's timestamp field serves as the id for finding the user in the session's user
        // table.
        final Player user = (Player) this.session.userTable.find(id, this.session.helper);
        final ArrayList<Match> games = batch.matches;
        progress.onLoaded(user, games);
        // The activity must be a LicenseActivity here, or the cast throws ClassCastException.
        Settings2.showAds((LicenseActivity) activity);
    }

    @Override
    public void showPopup(JSONObject json) {
        super.showPopup(json);
        Settings2.hideAds(activity);
    }

    @Override
    public void onFailure(Throwable error, String content) {
        super.onFailure(error, content);
        Settings2.hideAds(activity);
    }

    @Override
    public void onFinish() {
        super.onFinish();
        progress.onStop();
    }

    @Override
    public Activity getActivity() {
        return activity;
    }
}
