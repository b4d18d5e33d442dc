/*
 * Handles the reply to the start-up sync request: the JSON is parsed against the game database
 * into the user id, which goes to the id handler. A failure replaces the default popup with a
 * dialog the user cannot cancel, whose only button hands control back to the id handler through
 * MainActivityDialogListener.
 */
package ads2;

import android.app.Activity;
import android.app.AlertDialog;

import org.json.JSONObject;

import se.brisatra.quizkampen.act.login.MainActivity;

/**
 * Handles the start-up sync of a stored user: the synced user id goes to the id callback, and a
 * failed request offers a retry of the session check.
 */
final class LoginResponseHandler extends PopupResponseHandler {
    private QuizRequestSender parent;
    private GcmEventHandler idHandler;
    private GameDatabase database;
    private MainActivity activity;

    LoginResponseHandler(QuizRequestSender parent, GcmEventHandler idHandler, GameDatabase database, MainActivity activity) {
        this.parent = parent;
        this.idHandler = idHandler;
        this.database = database;
        this.activity = activity;
    }

    @Override
    public void handleResponse(JSONObject json) {
        // The parser is given the database and returns the user id passed on below.
        long userId = GameJsonCodec.parseSyncTimestamp(json, database);
        idHandler.onIdReceived(userId);
    }

    @Override
    public void onFailure(Throwable error, String content) {
        // No dialog on a finishing activity.
        if (!activity.isFinishing()) {
            AlertDialog dialog = AppLinks.createErrorDialog(activity);
            // -3 is the neutral button slot; any button rechecks the session.
            dialog.setButton(-3, "OK", new MainActivityDialogListener(idHandler));
            // Not cancelable, so Back cannot close the dialog without a retry.
            dialog.setCancelable(false);
            dialog.show();
        }
    }

    @Override
    public Activity getActivity() {
        return activity;
    }
}
