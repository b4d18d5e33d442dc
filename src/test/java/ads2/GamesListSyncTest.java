/*
 * Opens the games list against the local GameServer and checks each sync path by the server's
 * request counter. Opening the list gives one request, which setUp asserts; a pull-to-refresh
 * gesture gives a second and a refresh broadcast gives a third. waitForReply detects that a new
 * reply has been shown by the identity of list.matches, so it relies on each reply installing a
 * new list object.
 */
package ads2;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import java.util.ArrayList;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.GameServer;

/** The games list against the game-server stand-in: it syncs when opened, on a pull and on a push broadcast. */
@RunWith(RobolectricTestRunner.class)
public class GamesListSyncTest {

    @Rule
    public final GameServerRule standIn = new GameServerRule();
    private AppContext list;

    @Before
    public void setUp() throws Exception {
        list = GameServerTest.openGamesList();
        assertEquals(1, standIn.server.requests());
    }


    /** Runs the main looper until the server has answered that many requests and the list shows a new reply. */
    private void waitForReply(int requests, ArrayList<Match> shownBefore) throws InterruptedException {
        // Ends once the count is reached and matches is a different, non-empty list, or after ten
        // seconds. The exact assertion afterwards also fails if more requests than expected were
        // sent.
        for (long end = System.currentTimeMillis() + 10000; System.currentTimeMillis() < end; ) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
            if (standIn.server.requests() >= requests && list.matches != shownBefore && !list.matches.isEmpty()) break;
        }
        assertEquals(requests, standIn.server.requests());
    }

    @Test
    public void openingTheListShowsTheServersGames() {
        assertEquals(1, list.matches.size());
        // The single game shown carries the server's GAME_ID in its createdAt field.
        assertEquals(GameServer.GAME_ID, list.matches.get(0).createdAt);
    }

    @Test
    public void pullAndPushBroadcastAskTheServerAgain() throws InterruptedException {
        ArrayList<Match> shown = list.matches;
        // The three events share one timestamp. Moving from y 10 to y 300 is a 290 px downward
        // drag, and this test shows it is enough for the refresh layout to start a sync.
        long time = SystemClock.uptimeMillis();
        list.refreshLayout.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 10, 10, 0));
        list.refreshLayout.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_MOVE, 10, 300, 0));
        list.refreshLayout.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_UP, 10, 300, 0));
        waitForReply(2, shown);
        assertEquals(GameServer.GAME_ID, list.matches.get(0).createdAt);

        // A new snapshot is taken, so the second wait needs a reply that arrives after the
        // broadcast.
        shown = list.matches;
        list.sendBroadcast(new Intent("se.brisatra.quizkampen.REFRESH_GAMES"));
        waitForReply(3, shown);
        assertEquals(1, list.matches.size());
    }
}
