/*
 * Checks that sync replies built here as JSON are written by GameJsonCodec into a GameDatabase and
 * read back unchanged through its tables. Small builders assemble users, questions, one game and a
 * full sync reply; each test gets a new database on a built activity and parses a reply before
 * reading. The tests cover players and settings, games and their answers, plain and image
 * questions, a question shared by two games, chat messages, replies missing parts, and opening a
 * version 3 database file.
 */
package ads2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** A sync reply parsed by GameJsonCodec lands in the database and reads back the same. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class GameJsonCodecTest {
    /**
     * Distinct ids so each assertion can tell the player, opponent, friend, blocked user and game
     * apart.
     */
    private static final long ME = 11, OPPONENT = 22, FRIEND = 33, BLOCKED = 44, GAME = 500;

    private GameDatabase db;

    @Before
    public void setUp() {
        // A new database per test, so each parse starts from what that test has stored.
        db = new GameDatabase(Robolectric.buildActivity(Activity.class).get());
    }

    private static JSONObject user(long id, String name, String avatar) throws JSONException {
        return new JSONObject().put("user_id", id).put("name", name).put("avatar_code", avatar);
    }

    private static JSONObject question(long id, int catId, String text) throws JSONException {
        // Each field is derived from the id or text so read-back values are predictable: question
        // 1000 with text Q0 gets timestamp t1000, correct answer Q0!, fixed wrong answers and an
        // answer time of 5.5.
        return new JSONObject().put("q_id", id).put("question", text).put("cat_id", catId)
                .put("cat_name", "Cat" + catId).put("timestamp", "t" + id).put("correct", text + "!")
                .put("wrong1", "w1").put("wrong2", "w2").put("wrong3", "w3").put("answer_time", 5.5);
    }

    /** One game of 6 rounds x 3 categories x 3 questions, the first round played. */
    private static JSONObject game(int questionCount) throws JSONException {
        JSONArray questions = new JSONArray();
        for (int i = 0; i < questionCount; i++) {
            // Category ids change every three questions and wrap at 24: index i gets 1 + (i / 3) %
            // 24, so questions 0-2 get 1, 3-5 get 2 and question 53 gets 18.
            questions.put(question(1000 + i, 1 + i / 3 % 24, "Q" + i));
        }
        // An image question with its own id, placed at index 4 through the game's image_questions
        // list.
        JSONObject image = question(9000, 5, "Which flag?").put("image_url", "img/flag.png");
        JSONObject message = new JSONObject().put("id", "m1").put("text", "hi").put("to", ME)
                .put("from", OPPONENT).put("created_at", "2020-01-01 10:00:00");
        // The answers 0,1,9 and 0,0,2 are the first round's answers for each side, read back below
        // as "019" and "002".
        return new JSONObject().put("game_id", GAME).put("state", 1).put("mode", 0)
                .put("cat_choices", new JSONArray("[1]")).put("your_answers", new JSONArray("[0,1,9]"))
                .put("opponent_answers", new JSONArray("[0,0,2]")).put("your_turn", true)
                .put("opponent", user(OPPONENT, "Opp", "0102030405")).put("questions", questions)
                .put("image_questions", new JSONArray().put(new JSONObject().put("index", 4).put("question", image)))
                .put("messages", new JSONArray().put(message));
    }

    private static JSONObject reply(JSONObject game) throws JSONException {
        JSONObject coins = new JSONObject().put("n_coins", 120).put("n_coins_to_generate", 3);
        // The player carries email, coins, games, friends and blocked users, and the settings sit
        // beside the user at the top level.
        JSONObject me = user(ME, "Me", "0000000000").put("email", "me@example.org").put("coins", coins)
                .put("games", new JSONArray().put(game))
                .put("friends", new JSONArray().put(user(FRIEND, "Friend", "1111111111")))
                .put("blocked", new JSONArray().put(user(BLOCKED, "Blocked", "2222222222")));
        return new JSONObject().put("user", me)
                .put("settings", new JSONObject().put("max_free_games", 7).put("give_up_point_loss", 4));
    }

    @Test
    public void playersAndSettingsReadBack() throws JSONException {
        // The value returned by parseSyncTimestamp must equal ME, the synced player's id.
        assertEquals(ME, GameJsonCodec.parseSyncTimestamp(reply(game(54)), db));
        Player me = db.userTable.get(ME, db.helper);
        assertEquals("Me", me.name);
        assertEquals("me@example.org", me.email);
        assertEquals(120, me.coins.coins);
        assertEquals(3, me.coins.coinsToGenerate);
        ArrayList<Player> friends = FriendsTable.getFriends(ME, db.helper);
        assertEquals(1, friends.size());
        assertEquals("Friend", friends.get(0).name);
        assertEquals("1111111111", friends.get(0).avatarCode);
        ArrayList<Player> blocked = BlockedUsersTable.getBlockedUsers(ME, db.helper);
        assertEquals(BLOCKED, blocked.get(0).id);
        // Settings are stored as row 1 and tied to the synced player; give_up_point_loss comes
        // back as giveUpCost.
        Settings2 settings = db.configTable.get(1, db.helper);
        assertEquals(ME, settings.userId);
        assertEquals(7, settings.maxFreeGames);
        assertEquals(4, settings.giveUpCost);
    }

    @Test
    public void gamesReadBack() throws JSONException {
        GameJsonCodec.parseSync(reply(game(54)), db);
        Match match = db.gameTable.loadGame(GAME, db.helper);
        assertEquals(OPPONENT, match.settings.id);
        assertEquals("Opp", match.settings.name);
        // your_turn true with state 1 must read back as MY_TURN.
        assertEquals(InviteState.MY_TURN, match.status);
        // 54 questions fill six rounds, and the answer strings join each side's first-round
        // answers: 0,1,9 becomes "019".
        assertEquals(6, match.rounds.size());
        assertEquals("019", match.getAnswerNames());
        assertEquals("002", match.getAnswerCodes());
        assertEquals("1", match.getAnswerSummaries());
        assertEquals(1, match.countScore());
        assertEquals(1, db.getGamesFor(db.userTable.get(ME, db.helper)).size());
    }

    @Test
    public void questionsReadBack() throws JSONException {
        GameJsonCodec.parseSync(reply(game(54)), db);
        Match match = db.gameTable.loadGame(GAME, db.helper);
        // Set for the full 54-question game; the incomplete-reply test expects it false for 10
        // questions.
        assertTrue(match.giveUpFlag);
        Question first = match.rounds.get(0).rounds.get(0).questions.get(0);
        assertEquals(1000, first.id);
        assertEquals("Q0", first.question);
        assertEquals("Q0!", first.answers.get(0).text);
        assertEquals(5.5f, first.answerTime, 0f);
        // The first question's cat_id of 1 must map to GameCategory.TECH.
        assertEquals(GameCategory.TECH, first.category);
        // Round 0, second category, second question is position 1 * 3 + 1 = 4, the image
        // question's index; its image_url lands in nickname and linkedRound holds Q4, the plain
        // question at that index.
        PlayerRound image = (PlayerRound) match.rounds.get(0).rounds.get(1).questions.get(1);
        assertEquals("Which flag?", image.question);
        assertEquals("img/flag.png", image.nickname);
        assertEquals("Q4", image.linkedRound.question);
        // The raw column for question 1000 must differ from its plain text, so the text is not
        // stored as given.
        Cursor stored = db.helper.getReadableDatabase().rawQuery(
                "SELECT question FROM qk_questions WHERE id=?", new String[] {"1000"});
        stored.moveToFirst();
        assertNotEquals("Q0", stored.getString(0));
        stored.close();
    }

    @Test
    public void questionsSharedByTwoGamesStayWithBoth() throws JSONException {
        JSONObject reply = reply(game(54));
        // A second game, GAME + 1, with the same 54 question ids is added to the same reply.
        reply.getJSONObject("user").getJSONArray("games").put(game(54).put("game_id", GAME + 1));
        GameJsonCodec.parseSync(reply, db);
        // Opening the first game brings a change to its question 1000; the second game's copy stays.
        JSONObject opened = game(54);
        opened.getJSONArray("questions").getJSONObject(0).put("answer_time", 7.5);
        // Loading only the first game with a changed answer time must leave the other game's copy
        // alone: GAME reads 7.5, GAME + 1 keeps 5.5.
        GameJsonCodec.loadGame(new JSONObject().put("game", opened), db, db.userTable.get(ME, db.helper));
        float[] answerTimes = {7.5f, 5.5f};
        for (int i = 0; i < 2; i++) {
            Question first = db.gameTable.loadGame(GAME + i, db.helper).rounds.get(0).rounds.get(0).questions.get(0);
            assertEquals(1000, first.id);
            assertEquals(answerTimes[i], first.answerTime, 0f);
        }
    }

    @Test
    public void messagesReadBack() throws JSONException {
        GameJsonCodec.parseSync(reply(game(54)), db);
        // Message text reads back in the key field of the opponent-player conversation.
        ArrayList<TimedRound> chat = db.messageTable.getConversation(OPPONENT, ME, db.helper);
        assertEquals("hi", chat.get(0).key);
        assertTrue(db.gameTable.loadGame(GAME, db.helper).ended);
        JSONObject reply = new JSONObject().put("m", new JSONArray().put(new JSONObject().put("id", "m2")
                .put("text", "yes").put("to", OPPONENT).put("from", ME).put("created_at", "2020-01-02 10:00:00")));
        // saveMessages reads the array under "m" and appends to the same conversation, and the
        // newest created_at becomes the latest activity date.
        GameJsonCodec.saveMessages(ME, reply, db);
        chat = db.messageTable.getConversation(OPPONENT, ME, db.helper);
        assertEquals(2, chat.size());
        assertEquals("yes", chat.get(1).key);
        assertEquals("2020-01-02 10:00:00", db.getLatestActivityDate(ME));
    }

    @Test
    public void incompleteRepliesAreTolerated() throws JSONException {
        // A question list of the wrong size gives blank questions, not a failure.
        GameJsonCodec.parseSync(reply(game(10)), db);
        Match match = db.gameTable.loadGame(GAME, db.helper);
        // giveUpFlag is false for 10 questions while the answers still read back as "019".
        assertFalse(match.giveUpFlag);
        assertEquals("019", match.getAnswerNames());
        // A reply with no game loads nothing; one with no settings keeps the stored settings.
        assertNull(GameJsonCodec.loadGame(new JSONObject(), db, db.userTable.get(ME, db.helper)));
        JSONObject noSettings = reply(game(54));
        noSettings.remove("settings");
        GameJsonCodec.parseSync(noSettings, db);
        // 7 is the value stored by this test's first parse, which a reply without settings leaves
        // in place.
        assertEquals(7, db.configTable.get(1, db.helper).maxFreeGames);
        // A game with no messages array is stored without chat.
        JSONObject noMessages = game(54);
        noMessages.remove("messages");
        GameJsonCodec.parseSync(reply(noMessages), db);
        assertEquals("019", db.gameTable.loadGame(GAME, db.helper).getAnswerNames());
        // Malformed answer statistics read as zeros.
        assertEquals(0, GameJsonCodec.parseAnswerPercents("{not json").correctPercent);
    }

    @Test
    public void aVersion3DatabaseIsUpgradedKeepingItsChat() throws JSONException {
        Activity activity = Robolectric.buildActivity(Activity.class).get();
        // Writes the database file by hand with bare tables and one chat row, marked version 3, so
        // GameDatabase finds an older database when it opens it.
        SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(activity.getDatabasePath("quizkampen"), null);
        for (String table : new String[] {"qk_games", "qk_users", "qk_questions", "qk_settings", "qk_friends"}) {
            old.execSQL("CREATE TABLE " + table + "(id INTEGER)");
        }
        old.execSQL("CREATE TABLE qk_messages(id TEXT, text TEXT, to_id INTEGER, from_id INTEGER, datetime TEXT)");
        // The old row goes from 22 to 11, opponent to player, so it joins the same conversation as
        // the synced message.
        old.execSQL("INSERT INTO qk_messages VALUES('m0', 'old', 11, 22, '2019-01-01 10:00:00')");
        old.setVersion(3);
        old.close();
        GameDatabase upgraded = new GameDatabase(activity);
        GameJsonCodec.parseSync(reply(game(54)), upgraded);
        assertEquals(7, upgraded.configTable.get(1, upgraded.helper).maxFreeGames);
        // Two messages: the row kept from the version 3 table plus the synced one.
        assertEquals(2, upgraded.messageTable.getConversation(OPPONENT, ME, upgraded.helper).size());
    }
}
