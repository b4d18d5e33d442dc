/*
 * Response handler for UserSettingsActivity. It passes the reply through
 * GameJsonCodec.parseSyncTimestamp with the database, then calls the SettingsSavedCallback's
 * onSaved.
 */
package ads2;

import android.app.Activity;

import org.json.JSONObject;

final class StatsUpdateCallback extends PopupResponseHandler {
    private UserSettingsActivity callbackView;
    private QuizRequestSender dataHolder;
    private GameDatabase database;
    private SettingsSavedCallback refresher;

    StatsUpdateCallback(QuizRequestSender dataHolder, GameDatabase database, SettingsSavedCallback refresher, UserSettingsActivity callbackView) {
        super();
        this.dataHolder = dataHolder;
        this.database = database;
        this.refresher = refresher;
        this.callbackView = callbackView;
    }

    @Override
    public final void handleResponse(JSONObject data) {
        // Parsing comes first, so onSaved runs only after the reply has been handed to the
        // database.
        GameJsonCodec.parseSyncTimestamp(data, this.database);
        this.refresher.onSaved();
    }

    @Override
    public final Activity getActivity() {
        return this.callbackView;
    }
}
