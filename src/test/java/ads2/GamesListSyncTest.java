package ads2;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.ListView;

import java.util.ArrayList;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import se.brisatra.quizkampen.es.lite.R;
import standin.GameServer;

/** The games list against the game-server stand-in: it syncs when opened, on a pull and on a push broadcast. */
@RunWith(RobolectricTestRunner.class)
public class GamesListSyncTest {

    private GameServer server;
    private AppContext list;

    @Before
    public void setUp() throws Exception {
        server = GameServer.start(0);
        System.setProperty("server_base_url", server.baseUrl());
        GameServerTest.forgetClient();
        // The login has stored the player, but no games yet.
        GameDatabase db = new GameDatabase(Robolectric.buildActivity(Activity.class).get());
        GameJsonCodec.parseSync(new JSONObject().put("user", new JSONObject().put("user_id", GameServer.PLAYER_ID)
                .put("name", "Player").put("avatar_code", "")), db);
        Intent login = new Intent(RuntimeEnvironment.getApplication(), AppContext.class)
                .putExtra(GameDatabase.userIdKey, GameServer.PLAYER_ID);
        list = Robolectric.buildActivity(AppContext.class, login).setup().get();
        waitForReply(1, null);
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
        System.clearProperty("server_base_url");
        GameServerTest.forgetClient();
    }

    /** Runs the main looper until the server has answered that many requests and the list shows a new reply. */
    private void waitForReply(int requests, ArrayList<Match> shownBefore) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 10000; System.currentTimeMillis() < end; ) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
            if (server.requests() >= requests && list.matches != shownBefore && !list.matches.isEmpty()) break;
        }
        assertEquals(requests, server.requests());
    }

    @Test
    public void openingTheListShowsTheServersGames() {
        assertEquals(1, list.matches.size());
        assertEquals(GameServer.GAME_ID, list.matches.get(0).createdAt);
    }

    @Test
    public void pullAndPushBroadcastAskTheServerAgain() throws InterruptedException {
        ArrayList<Match> shown = list.matches;
        long time = SystemClock.uptimeMillis();
        list.refreshLayout.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 10, 10, 0));
        list.refreshLayout.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_MOVE, 10, 300, 0));
        list.refreshLayout.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_UP, 10, 300, 0));
        waitForReply(2, shown);
        assertEquals(GameServer.GAME_ID, list.matches.get(0).createdAt);

        shown = list.matches;
        list.sendBroadcast(new Intent("se.brisatra.quizkampen.REFRESH_GAMES"));
        waitForReply(3, shown);
        assertEquals(1, list.matches.size());
    }

    @Test
    public void tappingTheServersGameOpensIt() {
        ListView rows = (ListView) list.findViewById(R.id.basicList);
        // Row 0 is the play button, row 1 the header of the section the game is in.
        rows.getAdapter().getView(2, null, rows).performClick();
        Intent intent = shadowOf(list).getNextStartedActivity();
        assertEquals("ads2.GameActivity", intent.getComponent().getClassName());
        assertEquals(GameServer.GAME_ID, intent.getLongExtra(GameDatabase.gameIdKey, 0));
        assertEquals(GameServer.PLAYER_ID, intent.getLongExtra(GameDatabase.userIdKey, 0));
    }
}
