/*
 * Resets the question-writing form after the server accepts a submission. The question field and
 * all four answer fields are emptied through the editor's activity. Only then, and only if the
 * response carries a user object, is the sync data stored in the session.
 */
package ads2;

import android.app.Activity;

import org.json.JSONObject;

import se.brisatra.quizkampen.act.settings.WriteQuestionActivity;

final class ClearFormHandler extends PopupResponseHandler {

    private WriteQuestionActivity activity;
    private WriteQuestionView editor;
    private GameDatabase session;
    private QuizRequestSender parent;

    ClearFormHandler(QuizRequestSender parent, WriteQuestionView editor, GameDatabase session, WriteQuestionActivity activity) {
        this.parent = parent;
        this.editor = editor;
        this.session = session;
        this.activity = activity;
    }

    @Override
    public void handleResponse(JSONObject json) {
        final WriteQuestionView holder = this.editor;
        final QuestionInputView answerEditor = WriteQuestionActivity.getForm(holder.activity);
        answerEditor.editText.setText("");
        WriteQuestionActivity.getCorrectAnswer(holder.activity).setText("");
        WriteQuestionActivity.getWrongAnswer1(holder.activity).setText("");
        WriteQuestionActivity.getWrongAnswer2(holder.activity).setText("");
        WriteQuestionActivity.getWrongAnswer3(holder.activity).setText("");

        // Only the presence of the user object is checked here; parseSyncTimestamp is handed the
        // whole response, not that object.
        final JSONObject user = json.optJSONObject(GameJsonCodec.userKey);
        if (user != null) {
            GameJsonCodec.parseSyncTimestamp(json, this.session);
        }
    }

    @Override
    public Activity getActivity() {
        return activity;
    }
}
