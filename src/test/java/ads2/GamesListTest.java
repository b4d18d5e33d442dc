/*
 * Runs the games list with the server URL set to loopback port 1, so no sync can succeed and the
 * list shows only the games stored in setUp. setUp stores a user with four games in different
 * states through GameJsonCodec.parseSync and starts AppContext with that user's id, as the login
 * does. The tests read the adapter's rows, click rows and corner-menu entries, and check the
 * intents, toasts and dialogs that result. started pops each recorded intent and returns a
 * cancelled result, so the list is back in front before the next tap. tearDown clears the property
 * and the client so later tests do not inherit the dead URL.
 */
package ads2;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ScrollView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import se.brisatra.quizkampen.es.lite.R;

/**
 * The games list, started as the login starts it, with games stored through GameJsonCodec; the
 * game server cannot be reached here, so the list shows the stored games.
 */
@RunWith(RobolectricTestRunner.class)
public class GamesListTest {
    /**
     * ME is the user's id and the other four are game ids; each game's opponent has the game id
     * plus 1000.
     */
    private static final long ME = 11, MY_TURN = 501, THEIR_TURN = 502, FINISHED = 503, WAITING = 504;

    private AppContext list;
    private ListView listView;

    private static JSONObject user(long id, String name) throws JSONException {
        return new JSONObject().put("user_id", id).put("name", name).put("avatar_code", "0000000000");
    }

    /** A game in the given state code (0 waiting, 1 running, 2 finished) with all 54 questions. */
    private static JSONObject game(long id, int state, boolean yourTurn) throws JSONException {
        // Question ids are id * 100 + i, so they are unique across games; for example, game 501
        // gets 50100 to 50153.
        JSONArray questions = new JSONArray();
        for (int i = 0; i < 54; i++) {
            questions.put(new JSONObject().put("q_id", id * 100 + i).put("question", "Q" + i).put("cat_id", 1)
                    .put("cat_name", "Cat").put("correct", "c").put("wrong1", "w1").put("wrong2", "w2").put("wrong3", "w3"));
        }
        return new JSONObject().put("game_id", id).put("state", state).put("your_turn", yourTurn)
                .put("cat_choices", new JSONArray("[1]")).put("your_answers", new JSONArray("[0,1,0]"))
                .put("opponent_answers", new JSONArray("[0,0,2]")).put("opponent", user(id + 1000, "Opp" + id))
                .put("questions", questions).put("messages", new JSONArray());
    }

    @Before
    public void setUp() throws Exception {
        // Set before forgetClient, so the client built when the list starts uses this unreachable
        // address.
        System.setProperty("server_base_url", "http://127.0.0.1:1/");
        GameServerTest.forgetClient();
        GameDatabase db = new GameDatabase(Robolectric.buildActivity(Activity.class).get());
        JSONArray games = new JSONArray().put(game(MY_TURN, 1, true)).put(game(THEIR_TURN, 1, false))
                .put(game(FINISHED, 2, false)).put(game(WAITING, 0, false));
        // The games and the tt2 token are nested inside the user object, which is where parseSync
        // reads them.
        GameJsonCodec.parseSync(new JSONObject().put("user", user(ME, "Me").put("tt2", "tv-token").put("games", games)), db);
        Intent login = new Intent(RuntimeEnvironment.getApplication(), AppContext.class).putExtra(GameDatabase.userIdKey, ME);
        list = Robolectric.buildActivity(AppContext.class, login).setup().get();
        listView = (ListView) list.findViewById(R.id.basicList);
    }

    @After
    public void tearDown() throws Exception {
        System.clearProperty("server_base_url");
        GameServerTest.forgetClient();
    }

    private ListAdapter rows() {
        return listView.getAdapter();
    }

    /** The screen the list started last, after which the list is back in front. */
    private Intent started() {
        Intent intent = shadowOf(list).getNextStartedActivity();
        // Returning RESULT_CANCELED with no data acts as if the started screen was closed, so the
        // list resumes.
        shadowOf(list).receiveResult(intent, Activity.RESULT_CANCELED, null);
        return intent;
    }

    private View menuRow(int index) {
        // The menu dialog's view is a ScrollView holding one ViewGroup, and index counts entries
        // inside it from 0.
        list.showCornerMenu();
        ScrollView menu = (ScrollView) shadowOf((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getView();
        return ((ViewGroup) menu.getChildAt(0)).getChildAt(index);
    }

    @Test
    public void showsTheStoredGamesInSections() {
        // All four stored games are loaded, including the waiting one, even though it has no row
        // of its own.
        assertEquals(4, list.matches.size());
        // Play button; your turn: header, game; their turn: header, waiting row, game; finished: header, game.
        assertEquals(8, rows().getCount());
        // For game rows, getItemId returns the game's id, so these positions can be checked
        // against the ids stored in setUp.
        assertEquals(MY_TURN, rows().getItemId(2));
        assertEquals(THEIR_TURN, rows().getItemId(5));
        assertEquals(FINISHED, rows().getItemId(7));
    }

    @Test
    public void clearFinishedDropsTheFinishedGames() {
        // Row 6 is the finished section's header, and its child 1 is the clear control. Clearing
        // removes the one finished game, so matches drops from 4 to 3 and rows from 8 to 6 because
        // the header goes with it.
        ViewGroup finishedHeader = (ViewGroup) rows().getView(6, null, listView);
        finishedHeader.getChildAt(1).performClick();
        assertEquals(3, list.matches.size());
        assertEquals(6, rows().getCount());
    }

    @Test
    public void tappingAGameOpensTheGameScreen() {
        rows().getView(2, null, listView).performClick();
        Intent intent = started();
        assertEquals("ads2.GameActivity", intent.getComponent().getClassName());
        // The game screen is given both the game id and the user id as long extras.
        assertEquals(MY_TURN, intent.getLongExtra(GameDatabase.gameIdKey, 0));
        assertEquals(ME, intent.getLongExtra(GameDatabase.userIdKey, 0));

        // The row of games waiting for an answer names the opponents instead.
        rows().getView(4, null, listView).performClick();
        // The opponent of game 504 is named "Opp" + (504 + 1000 - 1000), that is "Opp504",
        // following game() and user().
        assertEquals(list.getString(R.string.games_waiting_for) + "\nOpp" + WAITING, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void playRowAndMenuEntriesOpenTheirScreens() {
        rows().getView(0, null, listView).performClick();
        assertEquals("ads2.FriendSearchActivity", started().getComponent().getClassName());
        // The order must match the menu's entries 0 to 9, and every one of them passes the user id
        // on.
        String[] screens = { "ads2.FriendSearchActivity", "ads2.StatsListActivity2", "ads2.ShareActivity",
                "ads2.UserSettingsActivity", "ads2.AvatarCreationActivity", "ads2.ColorPaletteActivity",
                "se.brisatra.quizkampen.act.settings.WriteQuestionActivity", "ads2.HelpWebViewActivity",
                "ads2.CreditsWebViewActivity", "ads2.EulaWebViewActivity" };
        for (int i = 0; i < screens.length; i++) {
            menuRow(i).performClick();
            Intent intent = started();
            assertEquals(screens[i], intent.getComponent().getClassName());
            assertEquals(ME, intent.getLongExtra(GameDatabase.userIdKey, 0));
        }
    }

    @Test
    public void followAndTvEntriesOpenTheirDialogs() {
        // Entry 10 opens a dialog rather than a screen; the first child of its view starts a
        // browsing intent.
        menuRow(10).performClick();
        AlertDialog follow = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(list.getString(R.string.menu_follow), shadowOf(follow).getTitle());
        ((ViewGroup) shadowOf(follow).getView()).getChildAt(0).performClick();
        assertEquals(list.getString(R.string.url_basic) + "/?redirect=facebook", started().getDataString());

        menuRow(11).performClick();
        AlertDialog tv = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(list.getString(R.string.itv_allow_tv_login_title), shadowOf(tv).getTitle());
        // The positive button's launch is handled through the main looper, so it is idled before
        // the started intent is read.
        tv.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // No mobile app is installed here, so its store page opens.
        assertEquals("market://details?id=" + ExternalLoginLauncher.MOBILE_APP_PACKAGE_NAME, started().getDataString());
    }
}
