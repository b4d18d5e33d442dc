/*
 * Persists quiz questions in qk_questions. The question text, the four answers, the category name,
 * the url and the answer time are stored as StringUtil-encoded text with a key built from each
 * question's id. Rows of type 1 become PlayerRound, and every other type becomes a plain Question.
 * The primary key spans id, game_id and type, so one id can hold both a plain row and a
 * player-round row in a game. getQuestions merges those two row sets into one list ordered by
 * q_index.
 */
package ads2;

import android.content.ContentValues;
import android.database.Cursor;

import com.crashlytics.android.Crashlytics;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public final class QuestionsTable extends BaseDao {

    public QuestionsTable() {
        super("qk_questions");
    }

    /**
     * Returns true only when every argument is non-null and non-empty; called with no arguments,
     * it returns true.
     */
    private static boolean allNotNull(final String... answers) {
        boolean notNull = true;
        for (final String answer : answers) {
            notNull &= (null != answer && !answer.equals(""));
        }
        return notNull;
    }

    static Question readQuestion(final Cursor cursor) {
        final long id = cursor.getLong(cursor.getColumnIndex("id"));
        final String qText = cursor.getString(cursor.getColumnIndex("question"));
        final String categoryString = cursor.getString(cursor.getColumnIndex("cat_name"));
        final int categoryId = cursor.getInt(cursor.getColumnIndex("category_id"));
        final String timestamp = cursor.getString(cursor.getColumnIndex("timestamp"));
        final String a1 = cursor.getString(cursor.getColumnIndex("alt1"));
        final String a2 = cursor.getString(cursor.getColumnIndex("alt2"));
        final String a3 = cursor.getString(cursor.getColumnIndex("alt3"));
        final String a4 = cursor.getString(cursor.getColumnIndex("alt4"));
        final int qIndex = cursor.getInt(cursor.getColumnIndex("q_index"));
        final int type = cursor.getInt(cursor.getColumnIndex("type"));
        final String url = cursor.getString(cursor.getColumnIndex("url"));
        final String copyright = cursor.getString(cursor.getColumnIndex("copyright"));
        final String metaData = cursor.getString(cursor.getColumnIndex("meta_data"));

        final ArrayList<AnswerOption> list = new ArrayList<>();
        // For example, id 42 gives the key var42la. Changing how the key is built here or in
        // questionToValues makes stored rows unreadable.
        final String key = "var" + id + "la";

        boolean isProPic = false;
        boolean isLogotype = false;
        boolean isCenter = false;
        boolean isDecoded;

        String questionText = StringUtil.decode(qText, key);
        String alt1 = StringUtil.decode(a1, key);
        String alt2 = StringUtil.decode(a2, key);
        String alt3 = StringUtil.decode(a3, key);
        String alt4 = StringUtil.decode(a4, key);

        // If any answer fails to decode to non-empty text, all four become "error" instead of
        // keeping a partial set; the question text and the category get no such check.
        isDecoded = allNotNull(alt1, alt2, alt3, alt4);
        if (!isDecoded) {
            alt1 = alt2 = alt3 = alt4 = "error";
        }
        final String cat = StringUtil.decode(categoryString, key);
        // A null url stays null and is not decoded.
        final String dUrl = (url != null) ? StringUtil.decode(url, key) : url;

        list.add(new AnswerOption(alt1, 0));
        list.add(new AnswerOption(alt2, 1));
        list.add(new AnswerOption(alt3, 2));
        list.add(new AnswerOption(alt4, 3));

        // Missing meta_data, or meta_data that does not parse, leaves all three image flags false;
        // optBoolean also gives false for keys that are absent.
        if (metaData != null) {
            try {
                final JSONObject json = new JSONObject(metaData);
                isProPic = json.optBoolean("image_profilepic");
                isLogotype = json.optBoolean("image_logotype");
                isCenter = json.optBoolean("image_center");
            } catch (final JSONException ignored) {
            }
        }

        final String stats = cursor.getString(cursor.getColumnIndex("stats"));

        final String decryptedTime = cursor.getString(cursor.getColumnIndex("answer_time"));
        Float answerTime = null;
        if (decryptedTime != null) {
            // answer_time is decoded and then parsed; decoded text that is not a number makes
            // Float.valueOf throw NumberFormatException.
            answerTime = Float.valueOf(StringUtil.decode(decryptedTime, key));
        }

        return (type == 1)
                ? new PlayerRound(questionText, list, cat, categoryId, id, timestamp, qIndex, dUrl, copyright, isProPic, isLogotype, isCenter, stats, answerTime)
                : new Question(questionText, list, cat, categoryId, id, timestamp, qIndex, stats, answerTime);
    }

    @Override
    protected final String getCreateSql() {
        return buildCreateTableSql("qk_questions");
    }

    static String buildCreateTableSql(final String tableName) {
        // The format has twenty-one %s slots and one %d. The 0 after "type" fills that column's
        // DEFAULT, and the last three names form the composite primary key.
        return String.format(
                "CREATE TABLE %s ("
                        + "%s INTEGER, "
                        + "%s TEXT,"
                        + "%s TEXT, "
                        + "%s TEXT,"
                        + "%s TEXT, "
                        + "%s  TEXT, "
                        + "%s INTEGER,"
                        + "%s TEXT, "
                        + "%s INTEGER," // category_id
                        + "%s INTEGER, "
                        + "%s TEXT,"
                        + "%s INTEGER DEFAULT %d, "
                        + "%s TEXT, "
                        + "%s TEXT,"
                        + "%s TEXT, "
                        + "%s TEXT,"
                        + "%s TEXT, "
                        + "PRIMARY KEY ( %s, %s, %s ) )",
                tableName,
                "id",
                "question",
                "alt1",
                "alt2",
                "alt3",
                "alt4",
                "q_index",
                "cat_name",
                "category_id",
                "game_id",
                "timestamp",
                "type", 0,
                "url",
                "copyright",
                "meta_data",
                "stats",
                "answer_time",
                "id",
                "game_id",
                "type");
    }

    @Override
    protected final ContentValues toContentValues(final Row item) {
        final Question question = (Question) item;
        final ContentValues values = questionToValues(question);
        values.put("id", question.id);
        return values;
    }

    @Override
    protected final ContentValues toContentValues(final TimestampedItem item) {
        return questionToValues((Question) item);
    }

    @Override
    protected final Row fromCursor(final Cursor cursor) {
        return readQuestion(cursor);
    }

    /**
     * Must mirror readQuestion: the same key and the same encoded columns, with answer_time stored
     * as the encoded text of String.valueOf, and NULL when it is unset.
     */
    static ContentValues questionToValues(final Question question) {
        final ContentValues values = new ContentValues();
        final String key = "var" + question.id + "la";

        final String encryptedQuestion = StringUtil.encode(question.question, key);
        final AnswerOption defaultOption = null;
        final String alt1 = StringUtil.encode(0 < question.answers.size() ? question.answers.get(0).text : defaultOption.text, key);
        final String alt2 = StringUtil.encode(1 < question.answers.size() ? question.answers.get(1).text : defaultOption.text, key);
        final String alt3 = StringUtil.encode(2 < question.answers.size() ? question.answers.get(2).text : defaultOption.text, key);
        final String alt4 = StringUtil.encode(3 < question.answers.size() ? question.answers.get(3).text : defaultOption.text, key);

        final String encryptedCat = StringUtil.encode(question.category.title, key);

        values.put("question", encryptedQuestion);
        values.put("cat_name", encryptedCat);
        values.put("category_id", question.categoryId);
        values.put("timestamp", question.timestamp);
        values.put("alt1", alt1);
        values.put("alt2", alt2);
        values.put("alt3", alt3);
        values.put("alt4", alt4);
        values.put("q_index", question.qIndex);

        if (question.getType() == 1) // PlayerRound
        {
            final PlayerRound round = (PlayerRound) question;
            values.put("type", 1);

            final String encoded = StringUtil.encode(round.nickname, key);
            values.put("url", encoded);
            values.put("copyright", round.avatarUrl);
            final JSONObject json = new JSONObject();
            try {
                json.put("image_profilepic", round.isFirst);
                json.put("image_logotype", round.isLast);
                json.put("image_center", round.isSurrendered);
            } catch (final JSONException ignored) {
            }
            values.put("meta_data", json.toString());
        } else {
            values.put("type", question.getType());
            values.put("url", (String) null);
            values.put("copyright", (String) null);
            values.put("meta_data", (String) null);
        }

        values.put("stats", question.stats);

        // A null answerTime stays NULL. For example, 3.5f is stored as the encoded text of "3.5",
        // which readQuestion decodes and parses back to 3.5.
        final String encodedTime = question.answerTime == null ? null : StringUtil.encode(String.valueOf(question.answerTime), key);
        values.put("answer_time", encodedTime);

        return values;
    }

    /**
     * Returns the first row with this id and type; type 0 selects the plain question and type 1
     * the player round.
     */
    public final Question getQuestion(final GameDatabase.OpenHelper helper, final long questionId, final int type) {
        return (Question) queryFirst(helper, "id"
                + "=? AND " + "type" + "=?", new String[]{String.valueOf(questionId), String.valueOf(type)});
    }

    /**
     * Reads the game's type 0 and type 1 rows separately, both sorted by q_index. Each player
     * round then takes the place given by its q_index in the plain list, keeping the question it
     * replaces as linkedRound. For example, plain rows 0, 1 and 2 plus a player round with q_index
     * 1 give [Q0, PR1 linked to Q1, Q2]. Slots are list positions, so plain rows need q_index
     * values 0 to n-1 with no gaps.
     */
    public final ArrayList getQuestions(final GameDatabase.OpenHelper helper, final long gameId) {
        final String queryString = "game_id" + "=? AND " + "type" + "=?";
        final String[] whereArgs = new String[]{String.valueOf(gameId), String.valueOf("0")};
        final String[] whereArgsPR = new String[]{String.valueOf(gameId), String.valueOf("1")};
        final String orderBy = "q_index";
        final ArrayList questions = queryAll(helper, queryString, whereArgs, orderBy);
        final ArrayList pqs = queryAll(helper, queryString, whereArgsPR, orderBy);

        if (pqs != null) {
            for (final Object obj : pqs) {
                final PlayerRound pq = (PlayerRound) obj;
                final int index = pq.qIndex;
                if (index < questions.size()) {
                    pq.linkedRound = (Question) questions.get(index);
                    questions.set(index, pq);
                } else {
                    // A player round whose q_index falls outside the plain list is logged, and the
                    // whole call returns null instead of a partial list.
                    Crashlytics.logException(new RuntimeException(String.format("index[%d] >= questions.size()[%d]", index, questions.size())));
                    return null;
                }
            }
        }
        return questions;
    }
}
