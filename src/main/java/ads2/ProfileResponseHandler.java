/*
 * Handles the server response for DiscussActivity. It saves the messages in the JSON into the
 * GameDatabase under the stored player's id, then calls MessageSentCallback.
 */
package ads2;

import android.app.Activity;

import org.json.JSONObject;

final class ProfileResponseHandler extends PopupResponseHandler {
    private QuizRequestSender requestSender;
    private DiscussActivity activity;
    private MessageSentCallback sentCallback;
    private GameDatabase database;
    private Player user;

    ProfileResponseHandler(QuizRequestSender quizRequestSender, Player player, GameDatabase gameDatabase, MessageSentCallback messageSentCallback, DiscussActivity discussActivity) {
        this.requestSender = quizRequestSender;
        this.user = player;
        this.database = gameDatabase;
        this.sentCallback = messageSentCallback;
        this.activity = discussActivity;
    }

    @Override
    public final void handleResponse(JSONObject jSONObject) {
        GameJsonCodec.saveMessages(this.user.id, jSONObject, this.database);
        // Runs after saveMessages, so the callback is invoked only once the messages have been
        // written.
        this.sentCallback.call();
    }

    @Override
    public final Activity getActivity() {
        return this.activity;
    }
}
