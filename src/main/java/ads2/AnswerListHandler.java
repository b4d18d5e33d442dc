/*
 * Builds the category list for the question-writing screen from a server response. handleResponse
 * first builds a lookup key from the byte table and takes the object stored under that key. Each
 * numeric key in that object becomes a category through Question.fromId, and the value under it
 * becomes the title. The finished list goes to WriteQuestionActivity.setupViews. Popups and error
 * handling come from PopupResponseHandler, which reaches the screen through getActivity.
 */
package ads2;

import android.app.Activity;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONObject;

import se.brisatra.quizkampen.act.settings.WriteQuestionActivity;

final class AnswerListHandler extends PopupResponseHandler {
    private static final byte[] keyBytes = {36, -23, 24, -63, -10, 11, -9};

    private WriteQuestionActivity activity;
    private WriteQuestionHolder holder;
    private QuizRequestSender parent;

    AnswerListHandler(QuizRequestSender parent, WriteQuestionHolder holder, WriteQuestionActivity activity) {
        this.parent = parent;
        this.holder = holder;
        this.activity = activity;
    }

    @Override
    public void handleResponse(JSONObject json) {
        // The loop stops once pos was 3, so it writes four bytes and reads only table entries 4, 5
        // and 6. Each next byte is the previous one plus 8 plus the next entry.
        int i = 0 + 99;
        byte[] keyBytes = AnswerListHandler.keyBytes;
        int pos = 0;
        final int keyStart = 4;
        final byte[] bytes = new byte[4];
        int current = i;
        int keyIndex = keyStart;
        while (true) {
            bytes[pos] = (byte) current;
            if (pos++ == 3) {
                break;
            }
            final int delta = keyBytes[keyIndex];
            ++keyIndex;
            current += 8;
            current += delta;
        }
        // String(byte[], int) with a high byte of 0 maps each byte straight to one char from 0 to
        // 255, with no charset decoding.
        final JSONObject jsonObject = json.optJSONObject(new String(bytes, 0).intern());
        final ArrayList<GameCategory> categories = new ArrayList<GameCategory>();
        final Iterator<String> keys = jsonObject.keys();
        while (keys.hasNext()) {
            final String key = keys.next();
            // Integer.valueOf throws NumberFormatException for a key that is not a decimal
            // integer, which ends the whole list.
            final GameCategory category = Question.fromId(Integer.valueOf(key));
            String title;
            // isNull is checked first so that a JSON null gives a null title; optString alone can
            // turn that value into the text "null".
            if (jsonObject.isNull(key)) {
                title = null;
            }
            else {
                title = jsonObject.optString(key, null);
            }
            category.title = title;
            categories.add(category);
        }
        // The list goes to the activity held by the holder, not to the activity field that
        // getActivity returns.
        WriteQuestionActivity.setupViews(holder.activity, categories);
    }

    @Override
    public Activity getActivity() {
        return activity;
    }
}
