/*
 * Opens the games list through GameServerTest.openGamesList against the local GameServer that
 * GameServerRule starts for each test, then taps list rows and checks what the next screen shows
 * or sends. tapListRow turns a row click into the activity the list asked to start. texts walks a
 * view tree and collects its visible non-empty text. row searches a ListView's rows by one of
 * those texts. The rule runs before setUp, so openGamesList already sees the server's URL and a
 * freshly reset client.
 */
package ads2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import se.brisatra.quizkampen.es.lite.R;

/**
 * The game screen and the new-game screen, opened from the games list against the game-server
 * stand-in (lifelines enabled in its settings). Billing can't be set up here, so both screens run
 * without it.
 */
@RunWith(RobolectricTestRunner.class)
public class GameScreensTest {

    @Rule
    public final GameServerRule standIn = new GameServerRule();
    private AppContext list;

    @Before
    public void setUp() throws Exception {
        list = GameServerTest.openGamesList();
    }


    /**
     * getView is called with a null convertView, so the row is built fresh with its click listener
     * attached. getNextStartedActivity takes the intent Robolectric recorded for that click. The
     * class is loaded by name so any Activity subclass can be built, and setup takes it through
     * create, start and resume.
     */
    private Activity tapListRow(int row) throws ClassNotFoundException {
        ListView rows = (ListView) list.findViewById(R.id.basicList);
        rows.getAdapter().getView(row, null, rows).performClick();
        Intent next = shadowOf(list).getNextStartedActivity();
        return Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
    }

    private static List<String> texts(View view, List<String> into) {
        // An invisible or gone view stops the walk for its whole subtree, so children of hidden
        // containers never count even if they are marked visible.
        if (view.getVisibility() != View.VISIBLE) return into;
        // Empty TextViews are skipped and text is trimmed, so "Round 1" matches even with padding
        // spaces around it.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            into.add(((TextView) view).getText().toString().trim());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts(((ViewGroup) view).getChildAt(i), into);
        }
        return into;
    }

    /**
     * Rows are checked in adapter order and each is built anew. The first row whose visible texts
     * contain the exact string wins; otherwise an AssertionError names the missing text.
     */
    private static View row(ListView rows, String text) {
        for (int i = 0; i < rows.getAdapter().getCount(); i++) {
            View row = rows.getAdapter().getView(i, null, rows);
            if (texts(row, new ArrayList<String>()).contains(text)) return row;
        }
        throw new AssertionError("no row " + text);
    }

    @Test
    public void tappingTheGameShowsItsBoard() throws Exception {
        // Row 0 is the play button, row 1 the header of the section the game is in.
        GameActivity game = (GameActivity) tapListRow(2);
        // Runs the work posted during setup before the billing state and the screen text are read.
        shadowOf(Looper.getMainLooper()).idle();
        // The billing helper object exists, but it never reports ready, because billing cannot be
        // set up under Robolectric.
        assertTrue(game.billingHelper.billingHelper != null && !game.billingHelper.ready);
        List<String> shown = texts(game.getWindow().getDecorView(), new ArrayList<String>());
        // The failure message lists everything shown, so a missing label can be compared with what
        // is actually there.
        for (String text : new String[] { "Player", "Opponent", "0 - 0", "Round 1", "Round 6", "Your turn",
                game.getString(R.string.game_giveup_title), game.getString(R.string.wp_game_plus_friend), game.getString(R.string.game_play_button) }) {
            assertTrue(text + " in " + shown, shown.contains(text));
        }
    }

    @Test
    public void newGameListsTheWaysToFindAnOpponentAndTheFriends() throws Exception {
        FriendSearchActivity search = (FriendSearchActivity) tapListRow(0);
        ListView rows = (ListView) search.findViewById(R.id.basicList);
        List<String> shown = texts(rows, new ArrayList<String>());
        for (int text : new int[] { R.string.search_find_opponent, R.string.search_fb_friends, R.string.search_random_opponent }) {
            assertTrue(shown.contains(search.getString(text)));
        }
        assertTrue(shown.contains("Opponent"));

        // A friend already in a game with the player: the code says so instead of asking for a game.
        row(rows, "Opponent").performClick();
        // The friend's row shows a dialog rather than starting a screen, so the latest dialog is
        // the one this click opened.
        AlertDialog message = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(search.getString(R.string.error_already_playing_vs_x, "Opponent"), shadowOf(message).getMessage());
        // Closed so that later dialogs are not mixed up with this one.
        message.dismiss();

        // Random opponent: with lifelines enabled the mode is chosen first, then the game is asked for.
        row(rows, search.getString(R.string.search_random_opponent)).performClick();
        Intent modeSelect = shadowOf(search).getNextStartedActivity();
        // The random-opponent row goes through mode selection first and does not send a request
        // straight away.
        assertEquals("ads2.ModeSelectActivity", modeSelect.getComponent().getClassName());
        ModeSelectActivity modes = Robolectric.buildActivity(ModeSelectActivity.class, modeSelect).setup().get();
        // The request count is taken just before the choice, so the checks below count only the
        // request that the mode choice sends.
        int before = standIn.server.requests();
        modes.onFirstModeChosen();
        // Polls for up to ten seconds. The exact check that follows also fails if the choice sent
        // more than one request.
        MainLooper.idleUntil(() -> standIn.server.requests() > before);
        assertEquals(before + 1, standIn.server.requests());
    }
}
